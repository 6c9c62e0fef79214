// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;

import com.cynelix.domain.Item;
import com.cynelix.domain.ZoneEntrust;

/**
 * Seed data of the catalogs: items (with the material ids 1-6, 17 and 32-34 the client
 * hard-codes) and the skills of each class.
 */
class Seed {

	/** Quality 1..5 is written in the name as <base><colour>色. */
	static final String[] COLOURS = { "白", "绿", "蓝", "紫", "橙" };
	/** Equipment types 1..8: weapon, hat, clothes, pants (strengthened with materials 1,2,3,17,5), shoes, necklace, earring, ring (4,32,33,34,6). */
	static final String[] EQUIPMENT = { "武器", "头盔", "战衣", "护腿", "战靴", "项链", "耳环", "戒指" };
	/** The slot (0..11) an equipment type goes to; earrings and rings take the second slot at position 2. */
	static final int[] SLOT = { -1, 0, 1, 3, 9, 10, 4, 5, 7 };
	static final String[] CLASSES = { "剑士", "航海士", "船医", "武斗家" };

	static void items(World w) {
		material(w, 1, "铁矿石", "tks");
		material(w, 2, "铜铁矿石", "ttks");
		material(w, 3, "玄铁矿石", "xtks");
		material(w, 4, "黑灵石", "hls_min");
		material(w, 5, "魔法钻石", "mfzs");
		material(w, 6, "生命之石", "smzs");
		material(w, 17, "木材", "mc");
		material(w, 32, "丝绸", "sc");
		material(w, 33, "琉光石", "lgs");
		material(w, 34, "水晶碎片", "sp");
		// drugs (category 4) and props (category 3)
		Item i = item(w, 7, "小红药水", 4, 2, 20, 0, "item/drug/7.png", "恢复100点血量");
		i.setHp(100);
		i = item(w, 8, "小蓝药水", 4, 2, 20, 0, "item/drug/8.png", "恢复50点魔法");
		i.setMp(50);
		i = item(w, 9, "大红药水", 4, 2, 80, 0, "item/drug/9.png", "恢复500点血量");
		i.setHp(500);
		i = item(w, 11, "指南针", 3, 3, 0, 5, "item/prop/11.png", "增加5次指南针使用次数");
		i.setScript_name("compass");
		i = item(w, 12, "VIP月卡", 3, 3, 0, 30, "item/prop/12.png", "30天VIP,经验x1.1");
		i.setScript_name("vip");
		i = item(w, 13, "面包", 3, 2, 30, 0, "item/prop/13.png", "恢复200点血量和100点魔法");
		i.setHp(200);
		i.setMp(100);
		// equipment (category 1): ids 100 + 40*(class) + 5*(type-1) + quality-1; weapons per class, the rest for every class (class 0)
		for (int cls = 0; cls <= 4; cls++) {
			for (int t = 1; t <= 8; t++) {
				if ((t == 1) == (cls == 0)) {
					continue;
				}
				String base = (cls == 0 ? "" : CLASSES[cls - 1]) + EQUIPMENT[t - 1];
				for (int q = 1; q <= 5; q++) {
					int id = 100 + 40 * cls + 5 * (t - 1) + q - 1;
					i = item(w, id, base + COLOURS[q - 1] + "色", 1, q == 1 ? 2 : 0, 100 * q, 0,
							"item/equipment/" + id + ".png", "0");
					i.setType(cls);
					i.setEquipmenttype(t);
					i.setQuality(q);
					i.setLevel(1 + 2 * (q - 1));
					int v = 3 * q;
					if (t == 1) {
						i.setMin_physics_attack(cls == 3 ? q : v);
						i.setMax_physics_attack(cls == 3 ? 2 * q : 2 * v);
						i.setMin_magic_attack(cls == 2 || cls == 3 ? v : 0);
						i.setMax_magic_attack(cls == 2 || cls == 3 ? 2 * v : 0);
					} else if (t <= 5) {
						i.setMin_physics_defense(v);
						i.setMax_physics_defense(2 * v);
						i.setMin_magic_defense(q);
						i.setMax_magic_defense(2 * q);
						i.setHp(10 * q);
					} else {
						i.setMin_magic_defense(v);
						i.setMax_magic_defense(2 * v);
						i.setMp(10 * q);
					}
				}
			}
		}
	}

	private static void material(World w, int id, String name, String icon) {
		item(w, id, name, 2, id <= 6 ? 2 : 3, id <= 6 ? 50 : 0, id <= 6 ? 0 : 2, "/item/cailiao/" + icon + ".png", "强化装备的材料");
	}

	/** A catalog item: sold in shop list selltype (0 = not sold), for gamePrice 贝利 or, when rmbPrice > 0, for rmbPrice 金币. */
	private static Item item(World w, int id, String name, int category, int selltype, int gamePrice, int rmbPrice,
			String imagepath, String detail) {
		Item i = new Item();
		i.setId(id);
		i.setName(name);
		i.setCategory(category);
		i.setSelltype(selltype);
		i.setGamePrice(gamePrice);
		i.setRmbPrice(rmbPrice);
		i.setType(0);
		i.setEquipmenttype(0);
		i.setQuality(0);
		i.setLevel(1);
		i.setMin_physics_attack(0);
		i.setMax_physics_attack(0);
		i.setMin_magic_attack(0);
		i.setMax_magic_attack(0);
		i.setMin_physics_defense(0);
		i.setMax_physics_defense(0);
		i.setMin_magic_defense(0);
		i.setMax_magic_defense(0);
		i.setHp(0);
		i.setMp(0);
		i.setImagepath(imagepath);
		i.setDetail(detail);
		w.items.put(id, i);
		return i;
	}

	/** Three skills per class, needing level 1, 5 and 10; the first is known from the start. */
	static void skills(World w) {
		String[][] names = { { "居合斩", "三刀流", "狮子歌歌" }, { "天候棒", "雷电节奏", "龙卷风" },
				{ "急救", "鹿角冲撞", "万能药" }, { "橡胶拳", "橡胶火箭", "橡胶机关枪" } };
		int[] need = { 1, 5, 10 };
		for (int cls = 1; cls <= 4; cls++) {
			for (int k = 0; k < 3; k++) {
				World.Skill s = new World.Skill();
				s.id = cls * 10 + k + 1;
				s.cls = cls;
				s.name = names[cls - 1][k];
				s.needLevel = need[k];
				s.gamepoint = 100 * need[k];
				s.consumptionMp = 10 + 5 * k;
				if (cls == 3 && k != 1) {
					s.hp = 30 + 20 * k; // healing skill on friends
					s.usertype = 1;
				} else if (cls == 2) {
					s.magicAttack = 15 + 10 * k;
					s.usertype = 2;
				} else {
					s.physicsAttack = 15 + 10 * k;
					s.usertype = 2;
				}
				w.skills.put(s.id, s);
			}
		}
	}

	/**
	 * The zone entrusts: each takes one of its item (the 指南针) per entrust and, once its time is
	 * over, gives per entrust ENTRUST_GAMEPOINT 贝利, ENTRUST_EXP exp and two of its reward material.
	 */
	static final int ENTRUST_GAMEPOINT = 200, ENTRUST_EXP = 50;
	static final int[] ENTRUST_REWARD = { 0, 1, 4, 32 };

	static List<ZoneEntrust> entrusts() {
		String[] names = { "东海委托", "伟大航路委托", "新世界委托" };
		long[] times = { 5 * 1000L, 10 * 60 * 1000L, 60 * 60 * 1000L };
		List<ZoneEntrust> list = new ArrayList<ZoneEntrust>();
		for (int k = 0; k < names.length; k++) {
			ZoneEntrust z = new ZoneEntrust();
			z.setId(k + 1);
			z.setName(names[k]);
			z.setItemid(11);
			z.setTime(times[k]);
			list.add(z);
		}
		return list;
	}
}
