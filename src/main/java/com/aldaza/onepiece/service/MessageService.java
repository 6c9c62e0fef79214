/*
 * Binds a UDP socket on port 12725 and answers each heartbeat datagram with the single byte 100,
 * the reply KeepAliveSender counts as success. Each packet is read as a 32-byte app id followed by
 * a four-byte big-endian user id, and both are only printed. The receive loop runs on the
 * IntentService worker thread. It leaves only after sending a reply while iswork is true.
 * Exceptions inside the loop are printed and the loop goes on.
 */
package com.aldaza.onepiece.service;

import android.app.IntentService;
import android.content.Intent;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.anddev.andengine.util.Debug;

/**
 * 接受心跳包服务
 */
public class MessageService extends IntentService {
	private Object object = new Object();
	private boolean iswork;
	DatagramSocket ServerSocket;

	public MessageService() {
		super("OnLineService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			// The startup message below is printed only after run returns or binding fails.
			ServerSocket = new DatagramSocket(12725);
			run();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		System.out.println("在线状态线程启动");
	}

	public static byte[] int2bytes(int num) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (num >>> (24 - i * 8));
		}
		return b;
	}

	public boolean isIswork() {
		return iswork;
	}

	public void setIswork(boolean iswork) {
		this.iswork = iswork;
	}

	public static int bytes2int(byte[] b) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 4; i++) {
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}
		return res;
	}

	public void run() {
		DatagramSocket ServerSocket = this.ServerSocket;
		if (ServerSocket != null) {
			while (true) {
				// 接收包
				try {
					synchronized (object) {

						byte[] data = new byte[128];
						DatagramPacket packet = new DatagramPacket(data,
								data.length);
						ServerSocket.receive(packet);// 接受数据包

						byte[] appdata = new byte[32];
						// Bytes 0 to 31 hold the app id and bytes 32 to 35 the user id, matching
						// the layout KeepAliveSender writes.
						System.arraycopy(data, 0, appdata, 0, 32);
						String appid = new String(appdata);

						System.out.println("appid:" + appid);

						byte[] userid = new byte[4];
						System.arraycopy(data, 32, userid, 0, 4);

						int id = bytes2int(userid);
						System.out.println("id:" + id);

						// 程序适用者的IP地址
						InetAddress address = packet.getAddress();
						String ip = address.getHostAddress();

						// 程序适用者端口
						int port = packet.getPort();

						byte[] back = new byte[1];
						back[0] = (byte) 100;
						Debug.i(appid + id + ip);
						// The reply goes to the sender's own address and port, so the client's
						// receive on its unbound socket gets it.
						DatagramPacket packet1 = new DatagramPacket(back,
								back.length, address, port);
						ServerSocket.send(packet1);
						// iswork is checked only after a packet has been answered, so setting it
						// stops the loop after the next reply, not at once.
						if (iswork) {
							return;
						}
					}
				} catch (Exception e) {
					System.err.println("Exception: " + e);
					e.printStackTrace();
				}
			}

		}
	}
}
