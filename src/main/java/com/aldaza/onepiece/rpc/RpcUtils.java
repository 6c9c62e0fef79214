/*
 * Hands out client stubs for the game's remote services over HTTP JSON-RPC. Every getter follows
 * the same three steps: wrap a URL from WebServiceUrl in an HttpJsonRpcClientTransport, create a
 * JsonRpcInvoker, and ask it for an object of one api interface bound to a handler name string.
 * Nothing is cached, so each call builds a new transport, invoker and stub. Most getters use
 * WebServiceUrl.rpc; only the user and characters getters use their own URLs. Any exception is
 * printed and the getter returns null, so callers must check for null before use.
 */
package com.aldaza.onepiece.rpc;

import com.aldaza.onepiece.api.AttributeDao;
import com.aldaza.onepiece.api.AuctionDao;
import com.aldaza.onepiece.api.BackPackDao;
import com.aldaza.onepiece.api.CharactersDao;
import com.aldaza.onepiece.api.CheckApi;
import com.aldaza.onepiece.api.CommonDao;
import com.aldaza.onepiece.api.FigureRoleDao;
import com.aldaza.onepiece.api.ForgeDao;
import com.aldaza.onepiece.api.GameChannelTalkDao;
import com.aldaza.onepiece.api.GameRankingDao;
import com.aldaza.onepiece.api.Game_MailDao;
import com.aldaza.onepiece.api.GamesApi;
import com.aldaza.onepiece.api.HotelDao;
import com.aldaza.onepiece.api.HuntDao;
import com.aldaza.onepiece.api.ItemDao;
import com.aldaza.onepiece.api.NpcDao;
import com.aldaza.onepiece.api.PkDao;
import com.aldaza.onepiece.api.QianghuaDao;
import com.aldaza.onepiece.api.SocialDao;
import com.aldaza.onepiece.api.StudyskillsDao;
import com.aldaza.onepiece.api.TalentDao;
import com.aldaza.onepiece.api.TeamDao;
import com.aldaza.onepiece.api.Team_AttackDao;
import com.aldaza.onepiece.api.Team_Hunt_AttackDao;
import com.aldaza.onepiece.api.Team_MemberDao;
import com.aldaza.onepiece.api.UserBugDao;
import com.aldaza.onepiece.api.UserDao;
import com.aldaza.onepiece.api.ZoneDao;
import com.aldaza.onepiece.api.ZoneTypeDao;
import com.aldaza.onepiece.utils.WebServiceUrl;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

/**
 * Has no fields, so the getters share no state and may be called in any order or any number of
 * times.
 */
public class RpcUtils {
	public static GamesApi getGamesApi(){
		GamesApi gamesApi = null;
		try {
			//GAME
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			// A fresh invoker per call; no invoker is reused between getters or between calls of
			// the same getter.
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			// The handler name "gamesApi" is the only link between this interface and the remote
			// object, so it must match the name the server exposes exactly.
			gamesApi = g_rpcInvoker.get(g_transport, "gamesApi", GamesApi.class);
		} catch (Exception e) {
			// A malformed WebServiceUrl.rpc makes new URL throw here; the trace goes to standard
			// error and control falls through to return null.
			e.printStackTrace();
		}
		// Null if any step in the try block threw, otherwise the stub from get.
		return gamesApi;
	}
	
	/**
	 * Unlike most getters here, this one uses WebServiceUrl.UserWebServiceUrl, so changing the
	 * shared rpc URL does not move user calls.
	 */
	public static UserDao getUserDao(){
		UserDao userDao = null;
		try {
			//USER
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.UserWebServiceUrl));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			// The transport is typed as the JsonRpcClientTransport interface; get accepts it the
			// same as the concrete HttpJsonRpcClientTransport used in other getters.
			userDao = u_rpcInvoker.get(u_transport, "userDao", UserDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userDao;
	}
	
	/**
	 * Uses its own URL, WebServiceUrl.CharactersWebServiceUrl, rather than the shared rpc URL.
	 */
	public static CharactersDao getCharactersDao(){
		CharactersDao charactersDao = null;
		try {
			JsonRpcClientTransport c_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.CharactersWebServiceUrl));
			JsonRpcInvoker c_rpcInvoker = new JsonRpcInvoker();
			charactersDao = c_rpcInvoker.get(c_transport, "charactersDao", CharactersDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charactersDao;
	}
	
	/**
	 * Shares WebServiceUrl.rpc with getGamesApi; the services behind that one URL are told apart
	 * only by the handler name passed to get.
	 */
	public static ZoneDao getZoneDao(){
		ZoneDao zoneDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			zoneDao = g_rpcInvoker.get(g_transport, "zoneDao", ZoneDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return zoneDao;
	}
	
	public static ZoneTypeDao getZoneTypeDao(){
		ZoneTypeDao zoneTypeDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			// The handler name is sent exactly as written, including its capitalisation, so it
			// must equal the server-side name character for character.
			zoneTypeDao = g_rpcInvoker.get(g_transport, "ZoneTypeDao", ZoneTypeDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return zoneTypeDao;
	}
	
	/**
	 * Same pattern on the shared rpc URL with handler name "checkApi".
	 */
	public static CheckApi getCheckApi(){
		CheckApi checkApi=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			checkApi = g_rpcInvoker.get(g_transport, "checkApi", CheckApi.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return checkApi;
	}
	
	/**
	 * Calling this twice yields two separate stubs with separate transports, never the same
	 * instance.
	 */
	public static BackPackDao getBackPackDao(){
		BackPackDao backPackDao = null;
		try {
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			backPackDao = u_rpcInvoker.get(u_transport, "backPackDao", BackPackDao.class);
			
		} catch (Exception e) {
			// As in every getter, the exception is not rethrown; the caller sees only a null
			// return.
			e.printStackTrace();
		}
		return backPackDao;
	}
	
	/**
	 * Handler "itemDao" on the shared rpc URL.
	 */
	public static ItemDao getItemDao(){
		ItemDao itemDao = null;
		try {
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			itemDao = u_rpcInvoker.get(u_transport, "itemDao", ItemDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemDao;
	}
	
	public static FigureRoleDao getFigureRoleDao(){
		FigureRoleDao figureRoleDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			figureRoleDao = g_rpcInvoker.get(g_transport, "figureRoleDao", FigureRoleDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return figureRoleDao;
	}
	
	/**
	 * Handler "userBugDao" on the shared rpc URL, even though getUserDao uses the separate user
	 * URL.
	 */
	public static UserBugDao getUserBugDao(){
		UserBugDao userBugDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			userBugDao = g_rpcInvoker.get(g_transport, "userBugDao", UserBugDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userBugDao;
	}
	
	public static TalentDao getTalentDao(){
		TalentDao talentDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			talentDao = g_rpcInvoker.get(g_transport, "talentDao", TalentDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return talentDao;
	}
	
	/**
	 * Handler "npcDao" on the shared rpc URL.
	 */
	public static NpcDao getNpcDao(){
		NpcDao npcDao = null;
		try {
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			npcDao = u_rpcInvoker.get(u_transport, "npcDao", NpcDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return npcDao;
	}
	
	/**
	 * Handler "huntDao" on the shared rpc URL.
	 */
	public static HuntDao getHuntDao(){
		HuntDao huntDao = null;
		try {
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			huntDao = u_rpcInvoker.get(u_transport, "huntDao", HuntDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return huntDao;
	}
	
	/**
	 * Handler "auctionDao" on the shared rpc URL.
	 */
	public static AuctionDao getAuctionDao(){
		AuctionDao auctionDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			auctionDao = g_rpcInvoker.get(g_transport, "auctionDao", AuctionDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return auctionDao;
	}
	
	public static SocialDao getSocialDao(){
		SocialDao socialDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			socialDao = g_rpcInvoker.get(g_transport, "socialDao", SocialDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return socialDao;
	}
	
	/**
	 * Handler "hotelDao" on the shared rpc URL.
	 */
	public static HotelDao getHotelDao(){
		HotelDao hotelDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			hotelDao = g_rpcInvoker.get(g_transport, "hotelDao", HotelDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hotelDao;
	}
	
	public static StudyskillsDao getStudyskillsDao(){
		StudyskillsDao studyskillsDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			studyskillsDao = g_rpcInvoker.get(g_transport, "studyskillsDao", StudyskillsDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return studyskillsDao;
	}
	
	/**
	 * Handler "gameChannelTalkDao" on the shared rpc URL.
	 */
	public static GameChannelTalkDao getGameChannelTalkDao(){
		GameChannelTalkDao gameChannelTalkDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			gameChannelTalkDao = g_rpcInvoker.get(g_transport, "gameChannelTalkDao", GameChannelTalkDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameChannelTalkDao;
	}
	
	/**
	 * Handler "game_MailDao", underscore included, on the shared rpc URL.
	 */
	public static Game_MailDao getGame_MailDao(){
		Game_MailDao game_MailDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			game_MailDao = g_rpcInvoker.get(g_transport, "game_MailDao", Game_MailDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return game_MailDao;
	}
	
	public static ForgeDao getForgeDao(){
		ForgeDao forgeDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			forgeDao = g_rpcInvoker.get(g_transport, "forgeDao", ForgeDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return forgeDao;
	}
	
	/**
	 * Handler "commonDao" on the shared rpc URL.
	 */
	public static CommonDao getCommonDao(){
		CommonDao commonDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			commonDao = g_rpcInvoker.get(g_transport, "commonDao", CommonDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return commonDao;
	}
	
	/**
	 * Handler "teamDao" on the shared rpc URL; the team member, team attack and team hunt attack
	 * getters below each build their own transport to the same URL.
	 */
	public static TeamDao getTeamDao(){
		TeamDao teamDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			teamDao = g_rpcInvoker.get(g_transport, "teamDao", TeamDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return teamDao;
	}
	
	public static Team_MemberDao getTeam_MemberDao(){
		Team_MemberDao team_MemberDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			team_MemberDao = g_rpcInvoker.get(g_transport, "team_MemberDao", Team_MemberDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return team_MemberDao;
	}
	
	public static Team_AttackDao getTeam_AttackDao(){
		Team_AttackDao team_AttackDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			team_AttackDao = g_rpcInvoker.get(g_transport, "team_AttackDao", Team_AttackDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return team_AttackDao;
	}
	
	/**
	 * Handler "team_Hunt_AttackDao", underscores included, on the shared rpc URL.
	 */
	public static Team_Hunt_AttackDao getTeam_Hunt_AttackDao(){
		Team_Hunt_AttackDao team_Hunt_AttackDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			team_Hunt_AttackDao = g_rpcInvoker.get(g_transport, "team_Hunt_AttackDao", Team_Hunt_AttackDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return team_Hunt_AttackDao;
	}
	
	/**
	 * Handler "gameRankingDao" on the shared rpc URL.
	 */
	public static GameRankingDao getGameRankingDao(){
		GameRankingDao gameRankingDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			gameRankingDao = g_rpcInvoker.get(g_transport, "gameRankingDao", GameRankingDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gameRankingDao;
	}
	
	
	/**
	 * Handler "qianghuaDao" on the shared rpc URL.
	 */
	public static QianghuaDao getQianghuaDao(){
		QianghuaDao qianghuaDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			qianghuaDao = g_rpcInvoker.get(g_transport, "qianghuaDao", QianghuaDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return qianghuaDao;
	}
	
	public static AttributeDao getAttributeDao(){
		AttributeDao attributeDao = null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			attributeDao = g_rpcInvoker.get(g_transport, "attributeDao", AttributeDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return attributeDao;
	}
	
	
	/**
	 * To add a service, copy this shape with the new interface and its handler name; only the URL
	 * argument decides which server it reaches.
	 */
	public static PkDao getPkDao(){
		PkDao pkDao=null;
		try {
			HttpJsonRpcClientTransport g_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker g_rpcInvoker = new JsonRpcInvoker();
			pkDao = g_rpcInvoker.get(g_transport, "pkDao", PkDao.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when the URL or get failed, so a caller that skips the null check gets a
		// NullPointerException on first use.
		return pkDao;
	}
}
