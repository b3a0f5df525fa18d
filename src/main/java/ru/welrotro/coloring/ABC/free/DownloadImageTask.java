/*
 * Fetches promotional assets for the app on a background thread in two phases. First it sends a
 * HEAD request to each of the five URLs passed to the constructor and sets the matching Exist flag
 * only when the answer is 200. Then, for each flagged URL, it downloads the content: the two
 * images are re-encoded as PNG files, the two texts are saved as text files, all in app-private
 * storage under names taken from string resources. The delay value is parsed and written into the
 * static fields of InterstitialAdSpyBuffer. The flags written in the first phase decide which
 * downloads run in the second.
 */
package ru.welrotro.coloring.ABC.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * The Bitmap result is always null, and no progress is ever published, so other code sees results
 * only through the saved files and the static delay fields.
 */
class DownloadImageTask extends AsyncTask<String, Integer, Bitmap> {

	/**
	 * Each item uses three fields: its URL, its downloaded value (null until a download succeeds)
	 * and a flag that becomes true only after the HEAD probe returns 200.
	 */
	String ADSBitmapUrl = "";
	Bitmap ADSBitmap = null;
	
	Boolean ADSBitmapExist = false;
	
	String MenuBitmapUrl = "";
	Bitmap MenuBitmap = null;
	
	Boolean MenuBitmapExist = false;
	
	String MenuTextUrl = "";
	String MenuText = null;
	
	Boolean MenuTextExist = false;
	
	//нужно для альтернативного тексте продаж
	String MenuSalesTextUrl = "";
	String MenuSalesText = null;
	
	Boolean MenuSalesTextExist = false;
	
	//нужно для продолжительности рекламы перед выводом межстраничного баннера
	String InterstitialDelayURL = "";
	/**
	 * Raw response body, kept as text until it is parsed into an int.
	 */
	String downloadedInterstitialDelayString = null;
	
	Boolean downloadedInterstitialDelayExist = false;
	
	/**
	 * Used to open the private output files and to look up their names.
	 */
	private Context context;
	
	/**
	 * doInBackground ignores its varargs, so the URLs must be supplied here.
	 */
	public DownloadImageTask(Context parentContext, String downloadedADSBitmapURL, String downloadedMenuBitmapURL, String downloadedMenuTextUrl, String downloadedMenuSaleTextURL, String downloadedInterstitialDelayURL) {
		this.context = parentContext;
		ADSBitmapUrl  = downloadedADSBitmapURL;
		MenuBitmapUrl = downloadedMenuBitmapURL;
		MenuTextUrl = downloadedMenuTextUrl;
		MenuSalesTextUrl = downloadedMenuSaleTextURL;
		InterstitialDelayURL = downloadedInterstitialDelayURL;
	}
	
	@Override
	protected Bitmap doInBackground(String... urls) {	
				
		//проверка баннера
		try {
		// The setting is static and applies to every HttpURLConnection the process opens
		// afterwards; with it off, a redirect such as 302 is not followed and the resource counts
		// as missing.
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con =  (HttpURLConnection) new URL(ADSBitmapUrl).openConnection();
		// HEAD asks only for the status, so no body is transferred during the check.
		con.setRequestMethod("HEAD");
		// Only exactly 200 counts; a 204 or 404 sets the flag to false.
		if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
			ADSBitmapExist = true;
		}
		else {
			ADSBitmapExist = false;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		//проверка основного баннера
		try {
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con =  (HttpURLConnection) new URL(MenuBitmapUrl).openConnection();
		con.setRequestMethod("HEAD");
		if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
			MenuBitmapExist = true;
		}
		else {
			MenuBitmapExist = false;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
		
		//Проверка текста продаж
		try {
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con =  (HttpURLConnection) new URL(MenuTextUrl).openConnection();
		con.setRequestMethod("HEAD");
		if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
			MenuTextExist = true;
		}
		else {
			MenuTextExist = false;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		

		//Проверка альтернативного текста продаж
		try {
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con =  (HttpURLConnection) new URL(MenuSalesTextUrl).openConnection();
		con.setRequestMethod("HEAD");
		if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
			MenuSalesTextExist = true;
		}
		else {
			MenuSalesTextExist = false;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		//Проверка задержки межстраничной рекламы
		try {
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con =  (HttpURLConnection) new URL(InterstitialDelayURL).openConnection();
		con.setRequestMethod("HEAD");
		if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
			downloadedInterstitialDelayExist = true;
		}
		else {
			downloadedInterstitialDelayExist = false;
		}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// One stream variable serves both bitmap downloads, each closed after decoding. If a
		// download cannot open a stream, decodeStream gets null or the previous, closed stream,
		// and a null bitmap means no file is written.
		InputStream is = null;
		// The download runs only when the HEAD probe succeeded.
		if (ADSBitmapExist != false) {
			try {
				is = new URL(ADSBitmapUrl).openConnection().getInputStream();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// decodeStream returns null when the data cannot be decoded as an image.
			ADSBitmap = BitmapFactory.decodeStream(is);
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (ADSBitmap != null) {
				
				ByteArrayOutputStream timeStream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value of 100 has no effect on the output.
				ADSBitmap.compress(Bitmap.CompressFormat.PNG, 100, timeStream);
				
				try {
					// MODE_PRIVATE replaces any existing file. When decoding fails this block is
					// skipped, so a file saved on an earlier run is kept.
					FileOutputStream fos = context.openFileOutput(context.getString(R.string.OffAdsBitmapFilename), Context.MODE_PRIVATE);
					fos.write(timeStream.toByteArray());
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// on failure the previous, already closed stream is kept
		if (MenuBitmapExist != false) {
			try {
				is = new URL(MenuBitmapUrl).openConnection().getInputStream();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			MenuBitmap = BitmapFactory.decodeStream(is);
			try {
				if (is != null) is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (MenuBitmap != null) {
			
				ByteArrayOutputStream timeStream = new ByteArrayOutputStream();
			
				MenuBitmap.compress(Bitmap.CompressFormat.PNG, 100, timeStream);
			
				try {
					FileOutputStream fos = context.openFileOutput(context.getString(R.string.OffMenuBitmapFilename), Context.MODE_PRIVATE);
					fos.write(timeStream.toByteArray());
					fos.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
		
		// The body is decoded with the entity's declared charset, else UTF-8 like the two reads
		// below. getBytes() then writes it in the platform default charset.
		if (MenuTextExist != false) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpGet get = new HttpGet(MenuTextUrl);			
				HttpResponse response = httpclient.execute(get);				
				MenuText = EntityUtils.toString(response.getEntity(), "UTF-8");
				httpclient.getConnectionManager().shutdown();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed read leaves MenuText null, so nothing is written and any earlier file is
			// kept.
			if (MenuText != null) {
				try {
					FileOutputStream fOut = context.openFileOutput(context.getString(R.string.OffMenuTextFilename), Context.MODE_PRIVATE);
					fOut.write(MenuText.getBytes());
					fOut.close();			
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		//Загрузка альтернативного текста продаж
		if (MenuSalesTextExist != false) {
			// Same steps as the menu text above, but the status code of the GET is also logged.
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpURLConnection.setFollowRedirects(false);
				HttpGet get = new HttpGet(MenuSalesTextUrl);			
				HttpResponse response = httpclient.execute(get);
				MenuSalesText = EntityUtils.toString(response.getEntity(), "UTF-8");
				httpclient.getConnectionManager().shutdown();
				Log.d("AsyncTask \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd: " + response.getStatusLine().getStatusCode());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// A failed read leaves the value null, so the previously saved file is not
			// overwritten.
			if (MenuSalesText != null) {
				try {
					FileOutputStream fOut = context.openFileOutput(context.getString(R.string.OffMenuSaleTextFilename), Context.MODE_PRIVATE);
					fOut.write(MenuSalesText.getBytes());
					fOut.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// The body must be a bare integer: "30" sets both static fields to 30. Integer.parseInt
		// does not trim, so "30\n" throws, the exception is swallowed, and both fields keep their
		// earlier values (15 by default).
		if (downloadedInterstitialDelayExist != false) {
			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpURLConnection.setFollowRedirects(false);
				HttpGet get = new HttpGet(InterstitialDelayURL);			
				HttpResponse response = httpclient.execute(get);
		        downloadedInterstitialDelayString = EntityUtils.toString(response.getEntity(), "UTF-8");
				httpclient.getConnectionManager().shutdown();
				Log.d("AsyncTask \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd: " + response.getStatusLine().getStatusCode());
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (downloadedInterstitialDelayString != null) {
				try {
					InterstitialAdSpyBuffer.downloadedInterstitialDelay = Integer.parseInt(downloadedInterstitialDelayString);
					// The counter limit is set equal to the downloaded delay.
					InterstitialAdSpyBuffer.CounterLimit = InterstitialAdSpyBuffer.downloadedInterstitialDelay;
					Log.d("qqq AsyncTask \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "downloadedInterstitialDelay: " + InterstitialAdSpyBuffer.downloadedInterstitialDelay);
				}
				catch (NumberFormatException e) {}

			}
		}
		
		// Results are delivered by side effects only, so null is returned.
		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(Bitmap data) {
		super.onPostExecute(data);
	}

}
