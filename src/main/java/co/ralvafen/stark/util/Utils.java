/*
 * Static helpers for AES text encryption, turning Retrofit failures into messages or toasts, MIME
 * lookup, short number labels, progress dialogs and email checks. Encryption runs
 * getEncryptionKey, sha1Hash and bytesToHex to make a 16-character key, then encrypt pads the
 * text, encrypts it and Base64-encodes the result. The three error helpers parse the response
 * body's "status" JSON object and fall back to connection strings when that fails. getError also
 * treats code 422 as an ended session: it clears the stored session and cached lists in Hawk and
 * opens the login screen.
 */
package co.ralvafen.stark.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import co.ralvafen.stark.R;
import co.ralvafen.stark.ui.activity.LoginActivity;

import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

public class Utils {
    /**
     * Shared instance returned by getInstance, through which the instance methods isEmailValid and
     * refineNullString are called.
     */
    private static final Utils instance = new Utils();
    protected static final char[] hexDigits = "0123456789ABCDEF".toCharArray();

    /**
     * Each byte becomes two uppercase hex digits, high nibble first; masking with 0xFF stops sign
     * extension, so byte -89 becomes 167 and gives "A7".
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexDigits[v >>> 4];
            hexChars[j * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Returns the Base64 AES/ECB ciphertext of text under the bytes of key, or an empty string if
     * any step throws, such as a key length AES rejects.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            int blockSize = cipher.getBlockSize();
            // Pad count is 1 to blockSize: 5 text bytes with 16-byte blocks give 11, while 16
            // bytes give a full 16.
            int plainTextBytes = blockSize - (text.getBytes().length % blockSize);
            // Appends that many characters whose code equals the count, made by replacing each NUL
            // of a fresh char array.
            String plaintextWithPadding = text + new String(new char[plainTextBytes]).replace("\0", Character.toString((char) plainTextBytes));
            Key keySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // The cipher adds its own PKCS5 block to the already aligned input, so copyOf keeps
            // only the padded length, e.g. 16 of 32 bytes, before encoding.
            return Base64.encodeToString(Arrays.copyOf(cipher.doFinal(plaintextWithPadding.getBytes()), plaintextWithPadding.getBytes().length), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * First 16 of the 40 uppercase hex characters of the SHA-1 of text, which encrypt uses as a
     * 128-bit key.
     */
    public static String getEncryptionKey(String text) {
        return sha1Hash(text).substring(0, 16);
    }

    /**
     * Returns the message for a failed call, or null after a 422 has opened the login screen. A
     * null response, a body that is not a TypedByteArray, bad JSON or a missing field throws and
     * reaches the catch block.
     */
    public static String getError(Context context, RetrofitError error) {
        String stringError = "";
        if (error.getResponse() != null) {
            Log.d("getError", " " + error.getResponse().getStatus());
        }
        try {
            String responseBody = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            JSONObject errorJson = new JSONObject(responseBody).getJSONObject("status");
            Log.d("ERROR_ACCESS_API", errorJson.toString());
            Log.d("ERROR_CODE", errorJson.getInt("code") + "");
            // On 422 the server message is toasted, the token, credentials and cached author and
            // book lists are removed, a Facebook login is logged out, and LoginActivity starts.
            if (errorJson.getInt("code") == 422) {
                Toast.makeText(context, errorJson.getString("error_messages"), Toast.LENGTH_LONG).show();
                Hawk.delete(Constant.KEY_TOKEN_DATA);
                Hawk.delete(Constant.KEY_USERNAME);
                Hawk.delete(Constant.KEY_PASSWORD);
                Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_POPULAR);
                Hawk.delete(Constant.KEY_AUTHOR_DATA + Constant.AUTHOR_TYPE_NEWEST);
                Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_HIGHEST_RATE);
                Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST);
                Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_NEWEST_CHAPTER);
                Hawk.delete(Constant.KEY_BOOK_DATA + Constant.BOOK_TYPE_POPULAR);
                if (((String) Hawk.get(Constant.KEY_GRANT_TYPE_DATA)).equals(Constant.GRANT_TYPE_FACEBOOK)) {
                    LoginManager.getInstance().logOut();
                }
                Intent intentLogin = new Intent(context, LoginActivity.class);
                context.startActivity(intentLogin);
                return null;
            } else {
                // optString gives an empty string when error_messages is absent, so description is
                // used instead.
                if (TextUtils.isEmpty(errorJson.optString("error_messages"))) {
                    stringError = errorJson.getString("description");
                } else {
                    stringError = errorJson.getString("error_messages");
                }
            }
        } catch (Exception e) {
            // Without a context the empty string is returned; a NETWORK kind maps to the timeout
            // text, other kinds to the connection error.
            if (context != null) {
                if (error != null && error.getMessage() != null) {
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        stringError = context.getString(R.string.connection_timeout);
                        Log.d("ERROR_ACCESS_API", error.getMessage());
                    } else {
                        stringError = context.getString(R.string.connection_error);
                        Log.d("ERROR_ACCESS_API", error.getMessage());
                    }
                } else {
                    stringError = context.getString(R.string.connection_error);
                    if (error != null) {
                        Log.d("ERROR_ACCESS_API", error.getLocalizedMessage());
                    }
                }
            }
            e.printStackTrace();
        }
        return stringError;
    }

    public static Utils getInstance() {
        return instance;
    }

    /**
     * Returns null when no type is mapped. If MimeTypeMap yields no extension, the text after the
     * last dot is tried; with no dot, lastIndexOf gives -1, so the whole URL is used.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            extension = url.substring(url.lastIndexOf(".") + 1);
        }
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * exp is the floor of the base-1000 logarithm: 1500 gives exp 1 and "1.5 k", 2,500,000 gives
     * exp 2 and "2.5 M". Values below 1000, negatives included, stay plain digits; the largest
     * long reaches exp 6, "E". The decimal separator follows the default locale.
     */
    public static String numberCalculation(long number) {
        if (number < 1000) return "" + number;
        int exp = (int) (Math.log(number) / Math.log(1000));
        return String.format("%.1f %c", number / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
    }

    /**
     * Uppercase hex SHA-1 of the UTF-8 bytes of toHash, or null if SHA-1 is unavailable.
     */
    private static String sha1Hash(String toHash) {
        String hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = toHash.getBytes(StandardCharsets.UTF_8);
            digest.update(bytes, 0, bytes.length);
            bytes = digest.digest();
            hash = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hash;
    }

    /**
     * Indeterminate and not cancellable by the user, so the caller must keep and dismiss the
     * returned dialog.
     */
    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        return ProgressDialog.show(context, title, message, true, false);
    }

    /**
     * Toasts instead of returning a message; a 422 only toasts its message and clears nothing.
     * error must be non-null, as its kind is read before the try.
     */
    public static void toastError(Context context, RetrofitError error) {
        Log.d("KIND", error.getKind().toString());
        try {
            String responseBody = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            JSONObject errorJson = new JSONObject(responseBody).getJSONObject("status");
            Log.d("ERROR_ACCESS_API", errorJson.toString());
            Log.d("ERROR_CODE", errorJson.getInt("code") + "");
            if (errorJson.getInt("code") == 422) {
                Toast.makeText(context, errorJson.getString("error_messages"), Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(errorJson.optString("error_messages"))) {
                Toast.makeText(context, errorJson.getString("description"), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, errorJson.getString("error_messages"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            if (context != null) {
                // A NETWORK kind shows the timeout text; other kinds, or a missing message, show
                // the connection error.
                if (error.getMessage() != null) {
                    if (error.getKind() == RetrofitError.Kind.NETWORK) {
                        Toast.makeText(context, R.string.connection_timeout, Toast.LENGTH_LONG).show();
                        Log.d("ERROR_ACCESS_API", error.getMessage());
                    } else {
                        Toast.makeText(context, R.string.connection_error, Toast.LENGTH_LONG).show();
                        Log.d("ERROR_ACCESS_API", error.getMessage());
                    }
                } else {
                    Toast.makeText(context, R.string.connection_error, Toast.LENGTH_LONG).show();
                    if (error.getMessage() != null) {
                        Log.d("ERROR_ACCESS_API", error.getLocalizedMessage());
                    }
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * Toast variant with no 422 handling; if the body cannot be parsed, Retrofit's message is
     * shown, or else the parsing exception's message.
     */
    public static void toastErrorLogin(Context context, RetrofitError error) {
        try {
            String responseBody = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
            JSONObject errorJson = new JSONObject(responseBody).getJSONObject("status");
            if (TextUtils.isEmpty(errorJson.optString("error_messages"))) {
                Toast.makeText(context, errorJson.getString("description"), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, errorJson.getString("error_messages"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            if (context != null) {
                if (error != null && error.getMessage() != null) {
                    Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    public boolean isEmailValid(String email) {
        boolean isValid = false;

        int countPoin = 0;
        String[] array = email.split("@");
        if (array.length > 1) {
            String arrayPoin = array[1];
            for (int i = 0; i < arrayPoin.length(); i++) {
                if (arrayPoin.charAt(i) == '.') {
                    countPoin++;
                }
            }
        }

        if (Patterns.EMAIL_ADDRESS.matcher(email).matches() && countPoin <= 2) {
            isValid = array.length > 1;
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Maps null to an empty string; other values pass through unchanged.
     */
    public String refineNullString(String temp) {
        if (temp == null) {
            return "";
        }
        return temp;
    }
}
