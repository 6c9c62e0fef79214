// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.FigureRoleDao;
import com.cynelix.domain.Role_Attribute;
import com.cynelix.domain.Role_Equipement_Item;
import com.cynelix.domain.Role_Equipment;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.Role_SkillRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** The character sheet: figures, learned skills, class, the worn equipment, and taking an item off. */
public class FigureRoleDaoImpl implements FigureRoleDao {

	private final World w;

	public FigureRoleDaoImpl(World w) {
		this.w = w;
	}

	/** Puts a worn item back into the bag: 0 done, 1 not worn or the bag is full. */
	public RpcSerializable unwield(String account, String token, Integer accountId, Integer packId) {
		World.Player p = w.player(accountId);
		World.PackEntry e = w.entry(packId);
		if (e == null || e.owner != p.id || e.slot < 0 || !w.giveEntry(p, e)) {
			return World.codes(1);
		}
		w.capHpMp(p);
		return World.codes(0);
	}

	public Role_Attribute serch_FigureRole_Attribute(String account, String token, Integer characterId) {
		return AttributeDaoImpl.attribute(w, w.player(characterId));
	}

	/** 0 with the learned skills, 1 when there are none. */
	public Role_SkillRpcSerializable serch_FigureRole_skill(String account, String token, Integer characterId) {
		List<Role_Skill> list = w.learnedSkills(w.player(characterId));
		Role_SkillRpcSerializable r = new Role_SkillRpcSerializable();
		r.setRole_SkillList(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}

	/** One row whose type is the character's class. */
	public Role_SkillRpcSerializable serch_FigureRole_type(String account, String token, Integer characterId) {
		Role_Skill s = new Role_Skill();
		s.setType(w.player(characterId).type);
		List<Role_Skill> list = new ArrayList<Role_Skill>();
		list.add(s);
		Role_SkillRpcSerializable r = new Role_SkillRpcSerializable();
		r.setRole_SkillList(list);
		return r;
	}

	/** A row per worn item: eID its slot (0..11), etype its equipment type. */
	public Role_Equipment serch_FigureRole_Equipment(String account, String token, int characterId) {
		List<Role_Equipement_Item> list = new ArrayList<Role_Equipement_Item>();
		for (World.PackEntry e : w.equipped(w.player(characterId))) {
			Role_Equipement_Item item = new Role_Equipement_Item();
			item.seteID(e.slot);
			item.setEtype(w.item(e.itemId).getEquipmenttype());
			item.setPackID(e.id);
			item.setCharacter_Pack(w.pack(e));
			list.add(item);
		}
		Role_Equipment r = new Role_Equipment();
		r.setListItem(list);
		return r;
	}
}
