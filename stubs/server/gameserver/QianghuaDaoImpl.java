// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.aldaza.onepiece.api.QianghuaDao;
import com.cynelix.domain.Item;
import com.cynelix.domain.Qianghua;
import com.cynelix.domain.QianghuaRpcSerializable;
import com.cynelix.domain.RpcSerializable;

/** The blacksmith: the equipment that can be strengthened, the next quality's preview, strengthening. */
public class QianghuaDaoImpl implements QianghuaDao {

	private final World w;

	public QianghuaDaoImpl(World w) {
		this.w = w;
	}

	/** 0 with the bag's equipment below quality 5, 1 when there is none, 2 no such character. */
	public QianghuaRpcSerializable get_Pack_Equipment(String account, String token, Integer characterId) {
		World.Player p = w.caller(characterId, token);
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
		if (p == null) {
			r.setCodes(2);
			return r;
		}
		List<Qianghua> list = new ArrayList<Qianghua>();
		for (World.PackEntry e : w.bag(p)) {
			Item i = w.item(e.itemId);
			if (World.n(i.getCategory()) == 1 && World.n(i.getQuality()) < 5) {
				list.add(row(p.id, e, i));
			}
		}
		r.setQianghuas(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}

	/**
	 * 0 done (with the equipment that can still be strengthened), 2 not enough 贝利, 3 not enough
	 * materials, 4 no such equipment, 5 already the top quality.
	 */
	public QianghuaRpcSerializable forge(String account, String token, Integer characterId, Integer packId,
			Integer forge) {
		World.Player p = w.caller(characterId, token);
		int c = Smithy.strengthen(w, p, packId);
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
		int[] codes = { 0, 4, 5, 3, 2 };
		String[] messages = { "装备强化成功", "没有这件装备", "已是此装备的最高等级", "材料不足", "金钱不足" };
		r.setCodes(codes[c]);
		r.setMessage(messages[c]);
		if (c == Smithy.OK) {
			r.setQianghuas(get_Pack_Equipment(account, token, characterId).getQianghuas());
		}
		return r;
	}

	public RpcSerializable Sophistication(String account, String token, Integer characterId, Integer packId,
			Integer sophistication) {
		throw new UnsupportedOperationException("Sophistication");
	}

	/** The materials a bag entry needs for its next quality, each with the count in the bag. */
	public QianghuaRpcSerializable serchpakcailiao_Sql(String account, String token, Integer characterId,
			Integer packId) {
		World.Player p = w.caller(characterId, token);
		World.PackEntry e = p == null ? null : w.bagEntry(p, packId);
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
		if (e == null) {
			r.setCodes(1);
			return r;
		}
		Item item = w.item(e.itemId);
		List<Qianghua> list = new ArrayList<Qianghua>();
		for (int m : Smithy.materials(World.n(item.getEquipmenttype()), World.n(item.getQuality()))) {
			Qianghua q = new Qianghua();
			q.setGUID(p.id);
			q.setItemid(m);
			q.setName(w.item(m).getName());
			q.setImagepath(w.item(m).getImagepath());
			q.setItemsum(w.count(p, m));
			list.add(q);
		}
		r.setQianghuas(list);
		return r;
	}

	/** The item of that base name at that quality (the callers pass the quality as itemId): 0, or 1 none. */
	public QianghuaRpcSerializable serch_qianghuahou(String account, String token, String materialName,
			Integer itemId) {
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
		Item i = materialName == null ? null : Smithy.find(w, materialName, World.n(itemId));
		if (i == null) {
			r.setCodes(1);
			return r;
		}
		List<Qianghua> list = new ArrayList<Qianghua>();
		Qianghua q = new Qianghua();
		fill(q, i);
		q.setItemid(i.getId());
		list.add(q);
		r.setQianghuas(list);
		return r;
	}

	private static Qianghua row(int guid, World.PackEntry e, Item i) {
		Qianghua q = new Qianghua();
		fill(q, i);
		q.setGUID(guid);
		q.setPakID(e.id);
		q.setItemid(e.itemId);
		q.setItemsum(e.sum);
		q.setForging(e.streng);
		return q;
	}

	private static void fill(Qianghua q, Item i) {
		q.setName(i.getName());
		q.setImagepath(i.getImagepath());
		q.setItype(World.n(i.getCategory()));
		q.setEquipmenttype(World.n(i.getEquipmenttype()));
		q.setQuality(World.n(i.getQuality()));
		q.setMin_physics_attack(World.n(i.getMin_physics_attack()));
		q.setMax_physics_attack(World.n(i.getMax_physics_attack()));
		q.setMin_magic_attack(World.n(i.getMin_magic_attack()));
		q.setMax_magic_attack(World.n(i.getMax_magic_attack()));
		q.setMin_physics_defense(World.n(i.getMin_physics_defense()));
		q.setMax_physics_defense(World.n(i.getMax_physics_defense()));
		q.setMin_magic_defense(World.n(i.getMin_magic_defense()));
		q.setMax_magic_defense(World.n(i.getMax_magic_defense()));
		q.setHp(World.n(i.getHp()));
		q.setMp(World.n(i.getMp()));
	}
}
