/*
 * Holds one TCP connection to a session server plus a background thread that reads framed messages
 * from it. createSocket tries each "host:port" entry in order and stops at the first connection
 * that succeeds. The socket and its streams live in fields shared by the receive thread, the send
 * methods and closeSocket. The receive thread buffers incoming bytes and cuts them into frames
 * using a 4-byte length stored at offset 4 of each frame. It acknowledges push frames and passes
 * every decoded frame to the callback. On EOF or any error the thread closes the socket and clears
 * those fields, so isAlive becomes false until createSocket runs again.
 */
package com.belvatro.jf.sdk.push.network;

import com.belvatro.jf.sdk.push.avenue.TlvConstants;
import com.belvatro.jf.sdk.push.avenue.TlvFrame;
import com.belvatro.jf.sdk.push.avenue.TlvFrameUtil;
import com.belvatro.jf.sdk.push.callback.MessageReceiveCallback;
import com.belvatro.jf.sdk.push.util.ByteConvert;
import com.belvatro.jf.sdk.push.util.PushLog;
import com.nornetia.gameplus.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 创建Socket连接
 */
public class SessionServerConnector {

	private static final String TAG = SessionServerConnector.class.getSimpleName();

	private InputStream in; // 输入流
	/**
	 * Scratch buffer reused by the receive thread for each read; one read fills at most 10000
	 * bytes.
	 */
	private byte[] readBuff = new byte[10000];
	private MessageReceiveCallback mMessageReceiveCallback;
	private OutputStream out;
	private Socket mSocket;
	private Thread mMessageReceiveThread; // 消息接收线程

	public SessionServerConnector(MessageReceiveCallback messageReceiveCallback) {

		this.mMessageReceiveCallback = messageReceiveCallback;
	}

	private boolean createSocket(String[] servers, int index) {

		boolean isSuccess = true;

		String[] socketInfo = StringUtils.splitString(servers[index], ":");
		PushLog.info(TAG, "creating socket " + servers[index] + " ...");

		try {
			// If a live connection already exists, this returns true without dialing, and the loop
			// in createSocket(String[]) stops there.
			if (isAlive()) {
				PushLog.info(TAG, "socket is already started");
				return true;
			}

			mSocket = new Socket();
			mSocket.setTcpNoDelay(true);
			mSocket.setSoLinger(true, TlvConstants.LINGER_TIMEOUT);
			mSocket.connect(
					new InetSocketAddress(socketInfo[0], Integer.parseInt(socketInfo[1])),
					TlvConstants.CONN_TIMEOUT);
			
			// 发送数据流
			out = mSocket.getOutputStream();
			// 读取数据流
			in = mSocket.getInputStream();

			// A previous receive thread is only logged, not stopped. It keeps the input stream it
			// captured when it started.
			if (mMessageReceiveThread != null && mMessageReceiveThread.isAlive()) {
				PushLog.warn(TAG, "receive thread is still alive in createSocket");
			}
			mMessageReceiveThread = new Thread(receiverRunnable);
			mMessageReceiveThread.start();
			PushLog.info(TAG, "create socket ok");

		} catch (IOException ex) {
			
			PushLog.exception("@createSocket exception", ex);
			if (mSocket != null) {
				try {
					mSocket.close();
				} catch (IOException e) {
				}
			}
			mSocket = null;

			isSuccess = false;
		}

		return isSuccess;
	}

	public boolean createSocket(String[] servers) {

		if (servers == null) {
			return false;
		}

		if (servers.length == 0) {
			return false;
		}

		// Entries are tried in array order; the first one that connects wins, and false means
		// every entry failed.
		for (int count = 0; count < servers.length; count++) {
			if (createSocket(servers, count)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns -1 when the buffer holds fewer than offset + 4 bytes, which tells the caller to wait
	 * for more data. The frame length is the whole frame, header included, since the caller
	 * advances by it.
	 */
	private int readFrameLen(byte[] frameHeader, int offset) {

		if (frameHeader.length < offset + 4) {
			return -1;
		}

		int length = ByteConvert.bytesToInt(frameHeader, offset);
		PushLog.debug(TAG, "frame length: " + length);

		return length;
	}

	private Runnable receiverRunnable = new Runnable() {

		public void run() {

			PushLog.info(TAG, "receive thread started, thread id=" + Thread.currentThread().getId());
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int frameLen = -1;
			int startPos;

			try {
				// The stream is captured once, so clearing the in field later does not affect a
				// thread that is already running.
				InputStream is = in;

				while (true) {

					int readLen = 0;
					// Keeps reading until old and new bytes together reach 8, the size of the
					// frame header. read blocks meanwhile, and -1 (EOF) ends the thread.
					while (true) {
						// 流结束返回-1，将字节读入数组
						int count = is.read(readBuff, readLen, readBuff.length - readLen);
						if (count == -1) {
							throw new Exception("Read EOF");
						}

						readLen += count;
						// 至少凑齐8字节的帧头
						if (baos.size() + readLen >= 8) {
							break;
						}
					}
					baos.write(readBuff, 0, readLen);
					PushLog.debug(TAG, "Receive Buffer:" + readLen);

					if (frameLen < 0) { // 根据协议格式取得帧长度
						// The length of the frame at the start of the buffer sits in bytes 4–7.
						frameLen = readFrameLen(baos.toByteArray(), 4);
						if (frameLen < 0) {
							continue;
						}
					}

					int dataLen = baos.size();
					// If the first frame is not complete yet, frameLen is kept and the loop reads
					// more bytes.
					if (frameLen > dataLen) {
						PushLog.debug(TAG, "Read not enough");
						continue;
					}

					byte[] streamData = baos.toByteArray();
					startPos = 0;

					// Decodes frames back to back. With 50 buffered bytes and two 20-byte frames,
					// both are decoded, startPos reaches 40, and the 10 remaining bytes are
					// carried over.
					while (startPos < dataLen) {

						if (frameLen < 0) {
							frameLen = readFrameLen(streamData, startPos + 4);
							if (frameLen < 0) {
								break;
							}
						}

						// Stops at an incomplete frame. frameLen stays set because the
						// carried-over bytes start with that frame.
						if (frameLen > dataLen - startPos) {
							break;
						}

						TlvFrame tlvFrame = TlvFrameUtil.decode(streamData, startPos, frameLen);
						if (tlvFrame == null) {
							throw new Exception("Decode message error, message is null");
						}

						// 推送消息需要回复确认
						if (tlvFrame.serviceId == TlvConstants.GET_MSG_SERVICEID) {
							TlvFrame response = TlvFrameUtil.generatePushResponseFrame(0, tlvFrame.sequence, tlvFrame.msgId);
							pushResponseMessage(response);
						}

						PushLog.info(TAG, "ReceiveMessage: " + tlvFrame.toString());

						mMessageReceiveCallback.onReceive(tlvFrame);

						startPos += frameLen;

						// Resets frameLen so the next frame's length is read from its own header.
						frameLen = -1;
					}

					// Leftover bytes of a partial frame are moved back into the emptied buffer so
					// they join the next read.
					baos.reset();
					if (startPos < dataLen) {
						PushLog.info(TAG, "ReStore some bytes : " + (dataLen - startPos));
						baos.write(streamData, startPos, dataLen - startPos);
					}
				}

			} catch (Exception ex) {
				
				// Any failure ends the thread, including EOF, a decode error or an exception
				// thrown by the callback.
				PushLog.exception(TAG, ex);
				
				if (mSocket != null) {
					try {
						mSocket.shutdownOutput();
					} catch (Exception ex1) {
						PushLog.exception(TAG, ex1);
					}

					try {
						mSocket.shutdownInput();
					} catch (Exception ex1) {
						PushLog.exception(TAG, ex1);
					}

					try {
						mSocket.close();
					} catch (IOException ex1) {							
					}				
				}

				// Clearing the socket makes isAlive false, so sends are refused and createSocket
				// will connect afresh.
				mSocket = null;
				in = null;
				out = null;

				PushLog.info(TAG,
						"receiver thread stopped, thread id = " + Thread.currentThread().getId());
			}
		}
	};

	public boolean closeSocket() {

		PushLog.info(TAG, "Closing socket ...");

		if (mSocket != null) {

			try {
				// The socket is shut down and closed before the thread is interrupted. A blocked
				// socket read ignores interrupt() and only returns with an exception once the
				// socket closes.
				mSocket.shutdownOutput();
			} catch (Exception e) {
				PushLog.exception(TAG, e);
			}

			try {
				mSocket.shutdownInput();
			} catch (Exception e) {
				PushLog.exception(TAG, e);
			}

			try {
				mSocket.close();
			} catch (Exception e) {
			}
		}

		if (mMessageReceiveThread != null) {

			PushLog.info(TAG, "waiting for receive thread to stop ...");
			mMessageReceiveThread.interrupt();
			try {
				// Waits at most 5000 ms for the receive thread, then clears the fields either way.
				mMessageReceiveThread.join(5000L);
			} catch (Exception e) {
			}
			PushLog.info(TAG, "waiting finished");
		}

		mSocket = null;
		in = null;
		out = null;
		mMessageReceiveThread = null;

		PushLog.info(TAG, "Close socket ok");

		return true;
	}

	public boolean isAlive() { // 判断socket的状态

		// All five conditions must hold: the socket exists, is not closed, is connected, and
		// neither direction is shut down.
		return mSocket != null && !mSocket.isClosed() && mSocket.isConnected() && !mSocket.isInputShutdown() && !mSocket.isOutputShutdown();
	}

	/**
	 * 将请求帧编码后写入Socket的输出流。
	 * @param tlvFrame 请求帧
	 * @return 是否发送成功
	 */
	public boolean pushRequestMessage(TlvFrame tlvFrame) {

		boolean isSuccess = false;

		if (!isAlive()) {
			PushLog.error(TAG, "socket is not alive before sending message");
			return false;
		}

		// Request frames use encodeRequest, while acknowledgements in pushResponseMessage use
		// encodeResponse.
		byte[] byteArray = TlvFrameUtil.encodeRequest(tlvFrame);
		try {

			out.write(byteArray);
			out.flush();

			PushLog.info(TAG, "send message ok");
			isSuccess = true;

		} catch (Exception e) {
			PushLog.exception(TAG, e);
		}

		return isSuccess;
	}

	/**
	 * Called by the receive thread to acknowledge push frames. Like pushRequestMessage, it returns
	 * false when the socket is not alive or the write throws.
	 */
	public boolean pushResponseMessage(TlvFrame tlvFrame) {

		boolean isSuccess = false;

		if (!isAlive()) {
			PushLog.error(TAG, "socket is not alive before sending message");
			return false;
		}

		byte[] byteArray = TlvFrameUtil.encodeResponse(tlvFrame);
		try {
			out.write(byteArray);
			out.flush();

			isSuccess = true;
		} catch (Exception e) {
			PushLog.exception(TAG, e);

		}

		return isSuccess;
	}
}
