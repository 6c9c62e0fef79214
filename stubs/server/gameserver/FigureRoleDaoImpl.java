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

/** The character sheet: figures, learned skills, class, the twelve equipment slots, and taking an item off. */
public class FigureRoleDaoImpl implements FigureRoleDao {

	private final World w;

	public FigureRoleDaoImpl(World w) {
		this.w = w;
	}

	/** Puts a worn item back into the bag: 0 done, 1 not worn or the bag is full. */
	public RpcSerializable unwield(String account, String token, Integer accountId, Integer packId) {
		World.Player p = w.caller(accountId, token);
		World.PackEntry e = w.entry(packId);
		if (p == null || e == null || e.owner != p.id || e.slot < 0 || !w.giveEntry(p, e)) {
			return UserDaoImpl.codes(1);
		}
		w.capHpMp(p);
		return UserDaoImpl.codes(0);
	}

	public Role_Attribute serch_FigureRole_Attribute(String account, String token, Integer characterId) {
		return AttributeDaoImpl.attribute(w, w.caller(characterId, token));
	}

	/** 0 with the learned skills, 1 when there are none. */
	public Role_SkillRpcSerializable serch_FigureRole_skill(String account, String token, Integer characterId) {
		World.Player p = w.caller(characterId, token);
		Role_SkillRpcSerializable r = new Role_SkillRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<Role_Skill> list = w.learnedSkills(p);
		r.setRole_SkillList(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}

	/** One row whose type is the character's class. */
	public Role_SkillRpcSerializable serch_FigureRole_type(String account, String token, Integer characterId) {
		World.Player p = w.caller(characterId, token);
		Role_SkillRpcSerializable r = new Role_SkillRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		Role_Skill s = new Role_Skill();
		s.setGUID(p.id);
		s.setType(p.type);
		List<Role_Skill> list = new ArrayList<Role_Skill>();
		list.add(s);
		r.setRole_SkillList(list);
		return r;
	}

	/** Twelve rows, row i for slot i (eID = i), etype 0 and no pack row where the slot is empty. */
	public Role_Equipment serch_FigureRole_Equipment(String account, String token, int characterId) {
		World.Player p = w.caller(characterId, token);
		Role_Equipment r = new Role_Equipment();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<Role_Equipement_Item> list = new ArrayList<Role_Equipement_Item>();
		for (int i = 0; i < 12; i++) {
			Role_Equipement_Item item = new Role_Equipement_Item();
			item.seteID(i);
			World.PackEntry e = w.inSlot(p, i);
			item.setEtype(e == null ? 0 : World.n(w.item(e.itemId).getEquipmenttype()));
			item.setPackID(e == null ? 0 : e.id);
			item.setCharacter_Pack(e == null ? null : w.pack(e));
			list.add(item);
		}
		r.setListItem(list);
		return r;
	}
}
