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

	/** 0 with the bag's equipment below quality 5, 1 when there is none. */
	public QianghuaRpcSerializable get_Pack_Equipment(String account, String token, Integer characterId) {
		List<Qianghua> list = new ArrayList<Qianghua>();
		for (World.PackEntry e : w.bag(w.player(characterId))) {
			Item i = w.item(e.itemId);
			if (i.getCategory() == 1 && i.getQuality() < 5) {
				Qianghua q = row(i);
				q.setPakID(e.id);
				list.add(q);
			}
		}
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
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
		int c = Smithy.strengthen(w, w.player(characterId), packId);
		int[] codes = { 0, 4, 5, 3, 2 };
		QianghuaRpcSerializable r = c == Smithy.OK ? get_Pack_Equipment(account, token, characterId)
				: new QianghuaRpcSerializable();
		r.setCodes(codes[c]);
		return r;
	}

	public RpcSerializable Sophistication(String account, String token, Integer characterId, Integer packId,
			Integer sophistication) {
		throw new UnsupportedOperationException();
	}

	public QianghuaRpcSerializable serchpakcailiao_Sql(String account, String token, Integer characterId,
			Integer packId) {
		throw new UnsupportedOperationException();
	}

	/** The item of that base name at that quality (the callers pass the quality as itemId): 0, or 1 none. */
	public QianghuaRpcSerializable serch_qianghuahou(String account, String token, String materialName,
			Integer itemId) {
		QianghuaRpcSerializable r = new QianghuaRpcSerializable();
		Item i = Smithy.find(w, materialName, itemId);
		if (i == null) {
			r.setCodes(1);
			return r;
		}
		List<Qianghua> list = new ArrayList<Qianghua>();
		list.add(row(i));
		r.setQianghuas(list);
		return r;
	}

	/** The figures of a catalog item as a row. */
	private static Qianghua row(Item i) {
		Qianghua q = new Qianghua();
		q.setItemid(i.getId());
		q.setName(i.getName());
		q.setImagepath(i.getImagepath());
		q.setEquipmenttype(i.getEquipmenttype());
		q.setQuality(i.getQuality());
		q.setMin_physics_attack(i.getMin_physics_attack());
		q.setMax_physics_attack(i.getMax_physics_attack());
		q.setMin_magic_attack(i.getMin_magic_attack());
		q.setMax_magic_attack(i.getMax_magic_attack());
		q.setMin_physics_defense(i.getMin_physics_defense());
		q.setMax_physics_defense(i.getMax_physics_defense());
		q.setMin_magic_defense(i.getMin_magic_defense());
		q.setMax_magic_defense(i.getMax_magic_defense());
		q.setHp(i.getHp());
		q.setMp(i.getMp());
		return q;
	}
}
