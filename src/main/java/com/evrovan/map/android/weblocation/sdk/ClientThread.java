/*
 * Serves one accepted socket connection as a minimal HTTP responder: run() waits briefly for
 * input, reads header lines into a Request through Parse.parser and accepts only GET requests. For
 * a non-empty request URI it writes a 200 status line with permissive CORS headers, then passes
 * the Request and socket to RequestDispacher and writes back the response it returns. The reader,
 * output stream and socket are fields shared by these steps, and close() releases them in the
 * finally block of run(). LocationServer starts each instance on a new thread for a single
 * connection.
 */
package com.evrovan.map.android.weblocation.sdk;

import android.content.Context;
import android.os.Looper;

import com.evrovan.map.android.weblocation.sdk.request.Parse;
import com.evrovan.map.android.weblocation.sdk.request.Request;
import com.evrovan.map.android.weblocation.sdk.response.AbstractBaseResponse;
import com.evrovan.map.android.weblocation.sdk.response.RequestDispacher;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.SocketException;
import java.util.Date;

public class ClientThread implements Runnable {

	/**
	 * Limit for the polling counter in getValidRequest; each poll adds 0.01 and sleeps 10 ms, so
	 * 0.5 allows roughly 50 polls, about half a second.
	 */
	private float requestDelay = 0.5f;
	private Socket scoket;
	private PrintStream output;
	private BufferedReader reader;
	private Context mContext;
	private Request mRequest;

	public ClientThread(Socket scoket, Context mContext) {
		this.mContext = mContext;
		this.scoket = scoket;
	}

	@Override
	public void run() {
		// Gives this worker thread its own Looper; the finally block quits it once the connection
		// is done.
		Looper.prepare();

		try {

			// A 20-second read timeout makes a stalled readLine throw instead of blocking the
			// thread indefinitely.
			scoket.setSoTimeout(20000);
			reader = new BufferedReader(new InputStreamReader(scoket.getInputStream()));
			output = new PrintStream(scoket.getOutputStream());

			mRequest = new Request();// intit request
			String request = getValidRequest();
			SogouMapLog.i("webLocation", "request: " + request);

			// getValidRequest yields an empty string for a timeout or a non-GET method and can
			// yield null if reading failed; in both cases nothing is written and the socket is
			// just closed.
			if (request != null && !request.equals("")) {
				output.println("HTTP/1.1 200 OK");
				Date date = new Date();
				output.println("Date:" + date);
				output.println("Server: JHServer");
				output.println("Access-Control-Allow-Origin:*");
				output.println("Content-Type: text/html; charset=UTF-8");
				output.println();

				dispatchRequest();

				output.flush();
			}

		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			close();
			Looper.myLooper().quit();
			Looper.loop();
		}

	}

	/**
	 * Returns the URI of a GET request, an empty string when no data arrives in time or the method
	 * is not GET, and null if an exception stops reading before the URI is taken. The return
	 * inside finally decides the result on every path, so caught exceptions never reach run().
	 */
	private String getValidRequest() {
		boolean isCancel = false;
		// false when the request timed out or is not a GET request
		boolean valid = true;
		String requestUri = null;
		float count = 0;
		try {
			// Polls readiness instead of blocking on read, so an idle connection is dropped
			// quickly; with requestDelay 0.5 the loop gives up after about 50 sleeps of 10 ms.
			while (!reader.ready()) {// check all data
				count += 0.01;
				if (count > requestDelay) {
					SogouMapLog.i("webLocation", "One Client Delayed " + scoket);
					isCancel = true;
					valid = false;
					break;
				}
				Thread.sleep(10);

			}

			if (!isCancel) {

				String line;
				// expressed by method uri http/1.1 , ex:GET / HTTP/1.1
				while ((line = reader.readLine()) != null) {
					// 利用read读出的头 解析出一个request对象
					SogouMapLog.i("webLocation", "readLine: " + line);
					// A blank line ends the headers only once Host and Accept have both been
					// parsed; before that, blank lines go to Parse.parser like any other line.
					if (line.trim().equals("") && !mRequest.getHost().equals("") && !mRequest.getAccept().equals("")) {
						break;
					} else {
						Parse.parser(line, mRequest);
					}

				}

				requestUri = mRequest.getRequestURI();

				// The comparison upper-cases the method, so "get" is accepted as well.
				if (!mRequest.getMethod().toUpperCase().equals("GET")) {
					valid = false;
				}

			}

		} catch (InterruptedException e) {
			SogouMapLog.i("webLocation", "InterruptedException: " + e);
			e.printStackTrace();
		} catch (IOException e) {
			SogouMapLog.i("webLocation", "IOException: " + e);
			e.printStackTrace();
		} finally {
			SogouMapLog.i("webLocation", "finaly: ");
			if (valid) {
				return requestUri;
			} else {
				return "";
			}
		}

	}

	/**
	 * Each resource is nulled after closing so a repeated call does nothing; an IOException from
	 * one close skips the ones after it.
	 */
	private void close() {
		try {

			if (reader != null) {
				reader.close();
				reader = null;
			}
			if (output != null) {
				output.close();
				output = null;
			}
			if (scoket != null) {
				scoket.close();
				scoket = null;
			}

			SogouMapLog.i("webLocation", "One Client Disconnected...");

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private void dispatchRequest() {

		// A null response leaves the client with only the headers already written.
		AbstractBaseResponse response = RequestDispacher.dispacher(mRequest, scoket);//get response
		if (response != null) {
			SogouMapLog.i("webLocation", "requestLoacation");
			PrintWriter writer = new PrintWriter(output, true);
			writer.println(response.getResponse());
			// Closing the PrintWriter also closes the wrapped PrintStream and with it the socket's
			// output stream.
			writer.close();

		}

	}

	private void makeTestHtmlStr() {

		PrintWriter writer = new PrintWriter(output, true);
		writer.println("HTTP/1.0 200 OK");
		writer.println("Content-Type:text/html;charset=gbk");
		writer.println();
		writer.println("<h1> Hello Http Server</h1>");
		writer.println("你好, 这是一个 Java HTTP 服务器 demo 应用.<br>");
		writer.println("您请求的路径是: <br>");

		// 生成一个带 gif 图片的页面.
		writer.println("你请求的页面含有图片:<img src='test.gif'><br><a href='test.gif'>手动点击打开test.gif图片文件.</a>");
		writer.println("<br>服务器不支持jpg格式图片，所以显示XX:<img src='test.jpg'><br><a href='test.jpg'>手动点击打开test.jpg，会跳转另一页面，并且服务返回为404错误</a><br>");
		// 提供表单方式提交变量
		writer.println("<form method=post action='/path?qryParm=POST URL查询参数' > POST 表单 <input name=username value='用户'> <input name=submit type=submit value=submit></form>");
		writer.println("<form method=get action='/path?qryParm=GET URL查询参数' > GET 表单 <input name=username value='用户'> <input name=submit type=submit value=submit></form>");
		writer
				.println("<form method=post action='/path?qryParm=POST URL查询参数' enctype='multipart/form-data' >文件上传  <input type='file' name=file1 ><br>          <input type='file' name=file2 ><br>          <input name=username value='用户'> <input name=submit type=submit value=submit></form>");
		// 提供文件下载链接
		writer.println("<a href='/download'>点击此处模拟文件下载</a>");
		writer.close();

	}

}
