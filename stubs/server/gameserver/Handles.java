// A plain stand-in for the game's server, for running and testing the client; not the game's own server.
package gameserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The one list of JSON-RPC handles (the strings of rpc/RpcUtils, BaeRpcUtils and UseRpcUtils) and
 * the object answering each; every object works on the same World.
 */
public class Handles {

	public static Map<String, Object> all(World w) {
		Map<String, Object> h = new HashMap<String, Object>();
		h.put("userDao", new UserDaoImpl(w));
		h.put("charactersDao", new CharactersDaoImpl(w));
		h.put("gamesApi", new GamesApiImpl(w));
		h.put("figureRoleDao", new FigureRoleDaoImpl(w));
		h.put("attributeDao", new AttributeDaoImpl(w));
		h.put("backPackDao", new BackPackDaoImpl(w));
		h.put("useItemDao", new UseItemDaoImpl(w));
		h.put("qianghuaDao", new QianghuaDaoImpl(w));
		h.put("forgeDao", new ForgeDaoImpl(w));
		h.put("talentDao", new TalentDaoImpl(w));
		h.put("studyskillsDao", new StudyskillsDaoImpl(w));
		h.put("itemDao", new ItemDaoImpl(w));
		h.put("commonDao", new CommonDaoImpl(w));
		h.put("auctionDao", new AuctionDaoImpl(w));
		h.put("hotelDao", new HotelDaoImpl(w));
		h.put("gameRankingDao", new GameRankingDaoImpl(w));
		h.put("zoneEntrustDao", new ZoneEntrustDaoImpl(w));
		h.put("zoneEntrustUserDao", new ZoneEntrustUserDaoImpl(w));
		h.put("ZoneTypeDao", new ZoneTypeDaoImpl(w));
		h.put("zoneDao", new ZoneDaoImpl(w));
		h.put("npcDao", new NpcDaoImpl(w));
		h.put("huntDao", new HuntDaoImpl(w));
		h.put("pkDao", new PkDaoImpl(w));
		h.put("teamDao", new TeamDaoImpl(w));
		h.put("team_MemberDao", new Team_MemberDaoImpl(w));
		h.put("team_AttackDao", new Team_AttackDaoImpl(w));
		h.put("team_Hunt_AttackDao", new Team_Hunt_AttackDaoImpl(w));
		h.put("game_MailDao", new Game_MailDaoImpl(w));
		h.put("gameChannelTalkDao", new GameChannelTalkDaoImpl(w));
		h.put("socialDao", new SocialDaoImpl(w));
		h.put("userBugDao", new UserBugDaoImpl(w));
		return h;
	}
}
