/*
 * Builds client-side proxies for remote data-access interfaces reached through JSON-RPC over HTTP.
 * Every getter takes the same path: it wraps a URL from WebServiceUrl in an HTTP transport,
 * creates an invoker, and asks the invoker for a proxy of the requested interface bound to a named
 * remote handle. The user and characters getters use their own URLs, and every other getter
 * targets WebServiceUrl.rpc. Nothing is cached or shared between calls, so getters may be called
 * in any order and each call builds fresh objects. Any exception during setup is printed, and the
 * getter then returns null.
 */
package com.aldaza.onepiece.rpc;

import com.aldaza.onepiece.api.AuctionDao;
import com.aldaza.onepiece.api.BackPackDao;
import com.aldaza.onepiece.api.CharactersDao;
import com.aldaza.onepiece.api.CheckApi;
import com.aldaza.onepiece.api.FigureRoleDao;
import com.aldaza.onepiece.api.GameChannelTalkDao;
import com.aldaza.onepiece.api.HotelDao;
import com.aldaza.onepiece.api.HuntDao;
import com.aldaza.onepiece.api.ItemDao;
import com.aldaza.onepiece.api.NpcDao;
import com.aldaza.onepiece.api.SocialDao;
import com.aldaza.onepiece.api.StudyskillsDao;
import com.aldaza.onepiece.api.TalentDao;
import com.aldaza.onepiece.api.UserBugDao;
import com.aldaza.onepiece.api.UserDao;
import com.aldaza.onepiece.api.ZoneDao;
import com.aldaza.onepiece.api.ZoneEntrustDao;
import com.aldaza.onepiece.api.ZoneEntrustUserDao;
import com.aldaza.onepiece.api.ZoneTypeDao;
import com.aldaza.onepiece.utils.WebServiceUrl;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

/**
 * Holds only static factory methods and no fields, so there is no state that calls could share or
 * disturb.
 */
public class BaeRpcUtils {

	/**
	 * Returns a proxy for the "userDao" handle on the user endpoint. It returns null if the URL
	 * cannot be parsed or the invoker fails, so callers must check for null before use.
	 */
	public static UserDao getUserDao()
	{
		UserDao userDao = null;
		try
		{
			// new URL throws MalformedURLException for a badly formed address string. That
			// exception lands in the catch below instead of reaching the caller.
			JsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.UserWebServiceUrl));
			JsonRpcInvoker invoker = new JsonRpcInvoker();

			// The string is the handle name the proxy sends with its calls, so it must match the
			// name the server registered. A mismatch shows up only when a method is invoked on the
			// proxy, not here.
			userDao = invoker.get(transport, "userDao", UserDao.class);
			
		} catch (Exception e)
		{
			// The failure is only printed to standard error. The method then goes on to return the
			// variable that is still null.
			e.printStackTrace();
		}
		return userDao;
	}
	
	/**
	 * Follows the same steps as getUserDao, but against the characters endpoint, which is a
	 * separate URL from the shared rpc one.
	 */
	public static CharactersDao getCharactersDao()
	{
		CharactersDao charactersDao = null;
		try
		{
			JsonRpcClientTransport charactersTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.CharactersWebServiceUrl));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			charactersDao = charactersinvoker.get(charactersTransport, "charactersDao", CharactersDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return charactersDao;
	}
	/**
	 * From this getter on, every method uses the single WebServiceUrl.rpc endpoint. They differ
	 * only in the handle name and the interface type.
	 */
	public static ZoneDao getZoneDao()
	{
		ZoneDao result = null;
		try
		{
			JsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();

			result = invoker.get(transport, "zoneDao", ZoneDao.class);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static ZoneTypeDao getZoneTypeDao()
	{
		ZoneTypeDao result = null;
		try
		{
			JsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();

			// Unlike the other handles, this one begins with an upper-case letter. It is sent
			// exactly as written, so the server must have registered that exact spelling.
			result = invoker.get(transport, "ZoneTypeDao", ZoneTypeDao.class);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static CheckApi getCheckApi()
	{
		CheckApi result = null;
		try
		{
			JsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();

			// Returns a proxy for the "checkApi" handle on the shared endpoint. As with every
			// getter, a failure while building it yields null.
			result = invoker.get(transport, "checkApi", CheckApi.class);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public static BackPackDao getBackPackDao()
	{
		BackPackDao backPackDao = null;
		try
		{
			// A new transport and invoker are created on every call and nothing is reused. Calling
			// this in a loop therefore repeats the URL parsing and object setup each time.
			JsonRpcClientTransport charactersTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			backPackDao = charactersinvoker.get(charactersTransport, "backPackDao", BackPackDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return backPackDao;
	}
	
	public static ItemDao getItemDao()
	{
		ItemDao itemDao = null;
		try
		{
			JsonRpcClientTransport itemTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			itemDao = charactersinvoker.get(itemTransport, "itemDao", ItemDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return itemDao;
	}

	public static FigureRoleDao getFigureRoleDao() {
		FigureRoleDao figureRoleDao = null;
		try
		{
			JsonRpcClientTransport itemTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			figureRoleDao = charactersinvoker.get(itemTransport, "figureRoleDao", FigureRoleDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return figureRoleDao;
	}

	public static UserBugDao getUserBugDao() {
		UserBugDao userBugDao = null;
		try
		{
			JsonRpcClientTransport itemTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			userBugDao = charactersinvoker.get(itemTransport, "userBugDao", UserBugDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return userBugDao;
	}
	
	public static TalentDao getTalentDao()
	{
		TalentDao result = null;
		try
		{
			// The variable is declared with the concrete transport class rather than the
			// interface. The invoker still accepts it, because the other getters show that this
			// class can be assigned to JsonRpcClientTransport.
			HttpJsonRpcClientTransport transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			result = invoker.get(transport, "talentDao", TalentDao.class);
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static NpcDao getNpcDao() {
		NpcDao npcDao = null;
		try
		{
			JsonRpcClientTransport itemTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			npcDao = charactersinvoker.get(itemTransport, "npcDao", NpcDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return npcDao;
	}

	public static HuntDao getHuntDao() {
		HuntDao huntDao = null;
		try
		{
			JsonRpcClientTransport huntTransport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker charactersinvoker = new JsonRpcInvoker();
			huntDao = charactersinvoker.get(huntTransport, "huntDao", HuntDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return huntDao;
	}

	public static AuctionDao getAuctionDao() {
		AuctionDao auctionDao = null;
		try
		{
			// Uses the same construction as getTalentDao; holding the concrete type changes
			// nothing about the call.
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			auctionDao = invoker.get(transport, "auctionDao", AuctionDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return auctionDao;
	}

	public static SocialDao getSocialDao() {
		SocialDao socialDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			socialDao = invoker.get(transport, "socialDao", SocialDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return socialDao;
	}


	/**
	 * Returns a proxy bound to "hotelDao", or null if building it fails.
	 */
	public static HotelDao getHotelDao() {
		HotelDao hotelDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			hotelDao = invoker.get(transport, "hotelDao", HotelDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return hotelDao;
	}
	
	public static StudyskillsDao getStudyskillsDao() {
		StudyskillsDao studyskillsDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			studyskillsDao = invoker.get(transport, "studyskillsDao", StudyskillsDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return studyskillsDao;
	}
	
	public static GameChannelTalkDao getGameChannelTalkDao() {
		GameChannelTalkDao gameChannelTalkDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			gameChannelTalkDao = invoker.get(transport, "gameChannelTalkDao", GameChannelTalkDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return gameChannelTalkDao;
	}
	
	/**
	 * Like every getter, this returns null on setup failure. A caller that chains a method call
	 * directly onto the result would then get a NullPointerException.
	 */
	public static ZoneEntrustDao getZoneEntrustDao() {
		ZoneEntrustDao gameChannelTalkDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			// Binds the proxy to the "zoneEntrustDao" handle on the shared rpc endpoint.
			gameChannelTalkDao = invoker.get(transport, "zoneEntrustDao", ZoneEntrustDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return gameChannelTalkDao;
	}
	
	public static ZoneEntrustUserDao getZoneEntrustUserDao() {
		ZoneEntrustUserDao gameChannelTalkDao = null;
		try
		{
			HttpJsonRpcClientTransport transport =new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker invoker = new JsonRpcInvoker();
			// Binds the proxy to "zoneEntrustUserDao". This handle differs from the one in
			// getZoneEntrustDao only by its suffix, so a typo here would reach the wrong remote
			// object or none.
			gameChannelTalkDao = invoker.get(transport, "zoneEntrustUserDao", ZoneEntrustUserDao.class);

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns the proxy, or null if any step in the try block threw.
		return gameChannelTalkDao;
	}
	
	
}
