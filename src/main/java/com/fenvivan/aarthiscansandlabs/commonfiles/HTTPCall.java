/*
 * Static helpers that send HTTP requests through HttpURLConnection and return the response body as
 * a String. sendGet and the two map-based POST methods join response lines with no separators. The
 * map-based POSTs build their body with convertParams. The gzip sendPost sends a compressed JSON
 * string, keeps line breaks, and reports any failure as "ERROR" instead of throwing. Each method
 * signals failure differently, so callers must check for the matching failure value.
 */
package com.fenvivan.aarthiscansandlabs.commonfiles;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class HTTPCall {
	private static String USER_AGENT = "Mozilla/5.0";

	// HTTP GET request
	public static  String sendGet(String url) throws Exception {

		URL obj = new URL(url);
		HttpURLConnection con = (HttpURLConnection) obj.openConnection();

		// optional default is GET
		con.setRequestMethod("GET");

		//add request header
		con.setRequestProperty("User-Agent", USER_AGENT);


		// getResponseCode sends the request. For an error status, getInputStream below throws an
		// IOException instead of returning the error body.
		int responseCode = con.getResponseCode();
		System.out.println("\nSending 'GET' request to URL : " + url);
		System.out.println("Response Code : " + responseCode);

		BufferedReader in = new BufferedReader(
				new InputStreamReader(con.getInputStream()));
		String inputLine;
		StringBuffer response = new StringBuffer();

		while ((inputLine = in.readLine()) != null) {
			response.append(inputLine);
		}
		in.close();

		//print result
		System.out.println(response.toString());
		return response.toString();

	}

	// HTTP POST request

	public static String sendPOST(final String url, final HashMap<String, String> hashMap) throws IOException, ProtocolException {

		// Returns the body only for a 200 status. Any other status yields "" rather than an
		// exception, including a redirect, because redirect following is turned off below.
		Log.w("URL Params", "Before Params Converting");
		String params = convertParams(hashMap);
		Log.w("URL Params", params);


		URL obj = new URL(url);
		HttpURLConnection con = (HttpURLConnection) obj.openConnection();

		//add request header
		con.setRequestMethod("POST");
		con.setRequestProperty("User-Agent", USER_AGENT);
		con.setInstanceFollowRedirects(false);


		// Send post request
		con.setDoOutput(true);


		OutputStream os = con.getOutputStream();
		// getBytes uses the platform default charset, and the body is sent without a Content-Type
		// header.
		os.write(params.getBytes());
		os.flush();
		os.close();


		int responseCode = con.getResponseCode();
		System.out.println("POST Response Code :: " + responseCode);

		if (responseCode == HttpURLConnection.HTTP_OK) { //success
			BufferedReader in = new BufferedReader(new InputStreamReader(
					con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				// readLine drops line terminators, so a multi-line reply comes back as one joined
				// string.
				response.append(inputLine);
			}
			Log.w("Response for ", "E-mail " + response.toString());
			in.close();

            return response.toString();

		} else {
			System.out.println("POST request not worked");
			return "";
		}

	}


	// HTTP POST request

	public static String sendPost(final String url, final HashMap<String, String> hashMap) throws Exception {



			URL obj = new URL(url);
			// The cast requires an https URL. A plain http URL yields a connection that is not
			// HttpsURLConnection, and this line throws ClassCastException.
			HttpsURLConnection con = (HttpsURLConnection) obj.openConnection();

			//add request header
			con.setRequestMethod("POST");
			con.setRequestProperty("User-Agent", USER_AGENT);


			con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			Log.w("URL Params", "Before Params Converting");
			String params = convertParams(hashMap);
			Log.w("URL Params", params);
			// Send post request
			con.setDoOutput(true);
			DataOutputStream wr = new DataOutputStream(con.getOutputStream());
			wr.writeBytes(params);
			wr.flush();
			wr.close();

			// Unlike sendPOST, this method only logs the status. getInputStream then throws for
			// error statuses, and the exception propagates to the caller.
			int responseCode = con.getResponseCode();
			Log.w("Trace Call", "\nSending 'POST' request to URL : " + url);
			Log.w("Trace Call", "Post parameters : " + params);
			Log.w("Trace Call", "Response Code : " + responseCode);

			BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream()));
			String inputLine;
			StringBuffer response = new StringBuffer();

			while ((inputLine = in.readLine()) != null) {
				response.append(inputLine);
			}
			in.close();

			//print result
			System.out.println(response.toString());
			return response.toString();



	}


	/**
	 * These are static and are reassigned on every call of the gzip sendPost, so they hold only
	 * the latest call's reader and text.
	 */
	private static StringBuilder sBuilder;
	private static BufferedReader bReader;
	private static InputStream inputStream;

	/**
	 * Joins entries as key=value separated by &, with no URL encoding, in HashMap iteration order,
	 * which is unspecified. Example: {a=1, b=x y} gives "a=1&b=x y" or "b=x y&a=1", and an empty
	 * map gives "". The flag stops an & from being added before the first entry.
	 */
	public static String convertParams(HashMap<String, String> params) {
		String joined = "";
		boolean flag = true;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (!flag) joined = joined + "&";
			joined = joined + key + "=" + value;
			flag = false;
		}
		return joined;
	}

	// Posts gzip-compressed JSON; returns "ERROR" on failure
	public static String sendPost(String urlString, String postDataParams) throws Exception {
            HttpURLConnection httpURLConnection = null;
			sBuilder = new StringBuilder();

			try {

				URL url = new URL(urlString);
				httpURLConnection = (HttpURLConnection) url.openConnection();
				httpURLConnection.setDoOutput(true);
				httpURLConnection.setDoInput(true);
				httpURLConnection.setUseCaches (false);
				// The connect timeout is 5000 ms; no read timeout is set.
				httpURLConnection.setConnectTimeout(5000);
				httpURLConnection.setRequestMethod("POST");
				httpURLConnection.setRequestProperty("Accept","gzip");
				httpURLConnection.setRequestProperty("Content-type", "application/json");

				System.out.println("\nSending 'POST' request to URL : " + urlString);
				System.out.println("Post parameters : " + postDataParams);

                GZIPOutputStream gzipOutputStream = new GZIPOutputStream(httpURLConnection.getOutputStream());
                gzipOutputStream.write(postDataParams.getBytes());
                gzipOutputStream.flush();
                // finish writes the gzip trailer before close, so the server receives a complete
                // compressed stream.
                gzipOutputStream.finish();
                gzipOutputStream.close();

				int responseCode = httpURLConnection.getResponseCode();
				System.out.println("Response Code : " + responseCode);
				inputStream = new BufferedInputStream(httpURLConnection
						.getInputStream());

				bReader = new BufferedReader(
						new InputStreamReader(inputStream));

				String line = "";

				while ((line = bReader.readLine()) != null) {
					System.out.println(line);
					// Each line gets a trailing newline, so even a one-line reply ends with "\n".
					sBuilder.append(line + "\n");
				}
				inputStream.close();


				return sBuilder.toString();

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (httpURLConnection != null) {
					httpURLConnection.disconnect();
				}
			}
			return "ERROR";
	}
}
