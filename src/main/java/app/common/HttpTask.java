/*
 * Runs one HTTP request off the UI thread and delivers the response body to a Handler as a Message
 * whose what field is the request code. The constructor always sets method to GET. POST runs only
 * if a caller changes method, and then needs requestUrl and requestBody set. A GET goes to
 * requestUrl or, if that is null, to a fixed path under DialogHelper.serverUrl, and its result
 * always goes to DashBoard.uiHandler. Any other result goes to handler when it is set. A failure
 * arrives as a null body.
 */
package app.common;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talsavo.twentyeightcardgame.DashBoard;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTask extends AsyncTask<String, Void, String> {
    public String requestUrl;
    public Handler handler;
    /**
     * Copied into Message.what so the receiving handler can tell replies apart.
     */
    public int requestCode = 0;
    public String resultText;
    public String requestBody;
    public String method = "";

    /**
     * To create new instance
     *
     * @param requestCode
     */
    public HttpTask(int requestCode) {

        this.requestCode = requestCode;
        method = "GET";
        System.out.println("CALLING GET::::::");
    }

    @Override
    public String doInBackground(String... params) {
        // GET requests requestUrl when it is set, else the game server's config.
        if (method.equals("GET")) {
            String response = null;
            try {
                URL url = new URL(requestUrl != null ? requestUrl : DialogHelper.serverUrl + "/offlineCamp?det=android&game_name=28cards");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                // Reading the response code sends the request. Any status other than 200 leaves
                // response null, so the receiver sees the same null for an error status as for an
                // exception.
                int responseCode = conn.getResponseCode();

                System.out.println("RESPONSE::::::" + responseCode);

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    response = readStream(conn.getInputStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;

        } else if (method.equals("POST")) {
            String result = null;

            String address = requestUrl;
            String urlParameters = requestBody;
            try {
                URL url = new URL(address);
                System.out.println("Sending .......:::" + urlParameters);

                // A null requestBody throws here. The catch below turns that into a null result.
                // The bytes use the platform default charset.
                byte[] postReq = urlParameters.toString().getBytes();
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.getOutputStream().write(postReq);

                InputStream in;
                // On a non-200 status the error stream is read, so a POST can return the server's
                // error body as its result.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    in = conn.getErrorStream();
                } else {
                    in = conn.getInputStream();
                }

                Reader reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder responseBuilder = new StringBuilder();

                // Reads one char at a time until read() returns -1 at the end of the stream.
                while (true) {
                    int ch = reader.read();
                    if (ch < 0) {
                        break;
                    }

                    responseBuilder.append((char) ch);
                }

                result = responseBuilder.toString();

            } catch (FileNotFoundException fe) {
                fe.printStackTrace();
            } catch (Exception pe) {
                pe.printStackTrace();
            }
            return result;
        }
        return null;
    }

    /**
     * Joins the lines without their line breaks, so a multi-line body arrives as one line. If an
     * IOException occurs partway, whatever was read up to that point is returned.
     */
    private String readStream(InputStream in) {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);

        Log.e("Response", "" + s);
        Message msg = new Message();
        msg.obj = s;
        msg.what = requestCode;

        // A GET ignores the handler field and always posts to the dashboard. A POST with no
        // handler set drops its result.
        if (method.equals("GET")) {
            DashBoard.uiHandler.sendMessage(msg);
        } else {
            if (handler != null) {
                handler.sendMessage(msg);
            }
        }
    }
}
