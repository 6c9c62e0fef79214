/*
 * Builds a stub for the UseItemDao service the same way RpcUtils does: a new HTTP JSON-RPC
 * transport on WebServiceUrl.rpc, a new invoker, handler name "useItemDao", and null after a
 * printed trace on any exception.
 */
package com.aldaza.onepiece.rpc;

import com.aldaza.onepiece.api.UseItemDao;
import com.aldaza.onepiece.utils.WebServiceUrl;

import java.net.URL;

import org.json.rpc.client.HttpJsonRpcClientTransport;
import org.json.rpc.client.JsonRpcClientTransport;
import org.json.rpc.client.JsonRpcInvoker;

public class UseRpcUtils {
	public static UseItemDao getUseItemDao(){
		UseItemDao useItemDao = null;
		try {
			JsonRpcClientTransport u_transport = new HttpJsonRpcClientTransport(new URL(WebServiceUrl.rpc));
			JsonRpcInvoker u_rpcInvoker = new JsonRpcInvoker();
			useItemDao = u_rpcInvoker.get(u_transport, "useItemDao", UseItemDao.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return useItemDao;
	}
}
