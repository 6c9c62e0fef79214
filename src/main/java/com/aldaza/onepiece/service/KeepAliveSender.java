/*
 * Sends one UDP heartbeat per timer tick to WebServiceUrl.host and logs whether the server
 * answered with the byte 100, then logs how long the exchange took. The 128-byte datagram carries
 * the first 32 bytes of message, followed by id as four big-endian bytes. The reply is read into a
 * one-byte buffer. Any failure, including no reply within 4.5 seconds, yields -127.
 */
package com.aldaza.onepiece.service;

import com.aldaza.onepiece.utils.WebServiceUrl;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.TimerTask;

import org.anddev.andengine.util.Debug;

public class KeepAliveSender extends TimerTask {

	String message;
	int id;

	/**
	 * @Description: 定时调用的任务
	 */
	@Override
	public void run() {
		// 发送心跳包数据
		long time = System.currentTimeMillis();
		if (getMessage(message, id) == 100) {
			Debug.i("访问数据成功" + time);
			
		}
		time = System.currentTimeMillis() - time;
		Debug.i("检查是否在线花销" + time);
	}

	public KeepAliveSender(String message, int id) {
		this.message = message;
		this.id = id;
	}

	// 整数拆分成字节
	public static byte[] int2bytes(int num) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			// Splits the number big-endian. For 0x01020304, i=0 shifts by 24 and keeps 0x01, and
			// i=3 shifts by 0 and keeps 0x04.
			b[i] = (byte) (num >>> (24 - i * 8));
		}
		return b;
	}

	// 发送心跳包并返回服务器应答的字节，失败时返回 -127
	public byte getMessage(String message, int id) {
		int port = 12725;
		byte b = -127;
		DatagramSocket socket = null;
		byte[] backdata = new byte[1];

		byte[] data = new byte[128];
		try {
			byte[] ms = message.getBytes();
			byte[] ids = int2bytes(id);
			// Copies exactly 32 bytes, so message must encode to at least 32 bytes. Otherwise
			// arraycopy throws, and the catch turns that into -127.
			System.arraycopy(ms, 0, data, 0, 32);
			System.arraycopy(ids, 0, data, 32, 4);

			socket = new DatagramSocket();
			socket.setSoTimeout(4500);
			DatagramPacket packet = new DatagramPacket(data, data.length,
					InetAddress.getByName(WebServiceUrl.host), port);

			socket.send(packet);

			DatagramPacket packet1 = new DatagramPacket(backdata,
					backdata.length);
			socket.receive(packet1);
		} catch (UnknownHostException e) {
			System.err.println("Exception: host could not be found");
			return b;
		} catch (Exception e) {
			System.err.println("Exception: " + e);
			e.printStackTrace();
			return b;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
		b = backdata[0];
		return b;
	}

	// 字节转整数
	public static int bytes2int(byte[] b) {
		int mask = 0xff;
		int temp = 0;
		int res = 0;
		for (int i = 0; i < 4; i++) {
			// Rebuilds the int most significant byte first, the reverse of int2bytes. Masking with
			// 0xff stops a negative byte from sign-extending into the higher bits.
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}
		return res;
	}
}
