// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.aldaza.onepiece.api.StudyskillsDao;
import com.cynelix.domain.Role_Skill;
import com.cynelix.domain.RpcSerializable;
import com.cynelix.domain.Studyskills;
import com.cynelix.domain.StudyskillsRpcSerializable;

/** The skill trainer: the class's skills to learn, learning one, and raising a learned one up to level 10. */
public class StudyskillsDaoImpl implements StudyskillsDao {

	static final int MAX_LEVEL = 10;

	private final World w;

	public StudyskillsDaoImpl(World w) {
		this.w = w;
	}

	/** The skills of the caller's class at level 1, with their price and needed level. */
	public StudyskillsRpcSerializable serch_game_skill(String account, String token, Integer accountId) {
		World.Player p = w.player(accountId);
		List<Studyskills> list = new ArrayList<Studyskills>();
		for (World.Skill s : w.classSkills(p.type)) {
			Studyskills row = row(s, 1);
			row.setGamepoint(s.gamepoint);
			row.setSkillevel(p.skills.getOrDefault(s.id, 0));
			list.add(row);
		}
		StudyskillsRpcSerializable r = new StudyskillsRpcSerializable();
		r.setStudyskillsList(list);
		return r;
	}

	/** The next level of a learned skill: 0 with its figures and price, 1 when it is at the top. */
	public StudyskillsRpcSerializable serch_character_skill_promotionnet(String account, String token,
			Integer accountId, Integer skill_ID) {
		World.Player p = w.player(accountId);
		StudyskillsRpcSerializable r = new StudyskillsRpcSerializable();
		int level = p.skills.get(skill_ID);
		if (level >= MAX_LEVEL) {
			r.setCodes(1);
			return r;
		}
		World.Skill s = w.skills.get(skill_ID);
		Studyskills row = row(s, level + 1);
		row.setGamepoint(price(level + 1));
		List<Studyskills> list = new ArrayList<Studyskills>();
		list.add(row);
		r.setStudyskillsList(list);
		return r;
	}

	/** The learned skills with their levels. */
	public StudyskillsRpcSerializable serch_character_skill_promotion(String account, String token,
			Integer accountId) {
		World.Player p = w.player(accountId);
		StudyskillsRpcSerializable r = new StudyskillsRpcSerializable();
		List<Studyskills> list = new ArrayList<Studyskills>();
		for (Map.Entry<Integer, Integer> k : p.skills.entrySet()) {
			Studyskills row = row(w.skills.get(k.getKey()), k.getValue());
			row.setGamepoint(k.getValue() < MAX_LEVEL ? price(k.getValue() + 1) : 0);
			list.add(row);
		}
		r.setStudyskillsList(list);
		r.setCodes(list.isEmpty() ? 1 : 0);
		return r;
	}

	/** 0 raised one level, 1 at the top, 2 not enough 贝利. */
	public RpcSerializable update_character_skill_promotion(String account, String token, Integer accountId,
			Integer skill_ID) {
		World.Player p = w.player(accountId);
		int level = p.skills.get(skill_ID);
		if (level >= MAX_LEVEL) {
			return World.codes(1);
		}
		if (!w.pay(p, 0, price(level + 1))) {
			return World.codes(2);
		}
		p.skills.put(skill_ID, level + 1);
		return World.codes(0);
	}

	/**
	 * 0 learned at level 1, 2 already learned, 3 level too low, 5 贝利 short, 6 both short, 7 the
	 * class's previous skill is not learned yet.
	 */
	public RpcSerializable add_character_skill(String account, String token, Integer accountId,
			Integer character_Skill_Id, Integer character_Info) {
		World.Player p = w.player(accountId);
		World.Skill s = w.skills.get(character_Skill_Id);
		if (p.skills.containsKey(s.id)) {
			return World.codes(2);
		}
		boolean level = p.level >= s.needLevel, money = p.gamepoint >= s.gamepoint;
		if (!level || !money) {
			return World.codes(!level && !money ? 6 : !level ? 3 : 5);
		}
		for (World.Skill before : w.classSkills(p.type)) {
			if (before.needLevel < s.needLevel && !p.skills.containsKey(before.id)) {
				return World.codes(7);
			}
		}
		w.pay(p, 0, s.gamepoint);
		p.skills.put(s.id, 1);
		return World.codes(0);
	}

	/** Raising a skill to level n costs 20×n 贝利. */
	static int price(int level) {
		return 20 * level;
	}

	private Studyskills row(World.Skill s, int skillevel) {
		Role_Skill f = w.roleSkill(s, skillevel);
		Studyskills row = new Studyskills();
		row.setID(s.id);
		row.setGame_skill_id(s.id);
		row.setSkillname(s.name);
		row.setLevel(s.needLevel);
		row.setSkillevel(skillevel);
		row.setImgpath(f.getImgpath());
		row.setConsumption_mp(f.getConsumption_mp());
		row.setMagic_attack(f.getMagic_attack());
		row.setPhysics_attack(f.getPhysics_attack());
		row.setPhysics_defense(f.getPhysics_defense());
		row.setMagica_defense(f.getMagica_defense());
		row.setHp(f.getHp());
		row.setMp(f.getMp());
		return row;
	}
}
