/*
 * Holds the status block of a base response: a numeric code, a description and an error message
 * text, each filled by Gson from the JSON key in its annotation.
 */
package co.ralvafen.stark.model.baseresponsedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusBaseResponse {

        /**
         * A primitive int, so a reply without "code" leaves it 0 rather than null, and 0 cannot be
         * told apart from a real zero code.
         */
        @SerializedName("code")
        @Expose
        int code;

        @SerializedName("description")
        @Expose
        String description;

        /**
         * Read as one String, so a JSON array or object under this key makes Gson fail instead of
         * filling the field.
         */
        @SerializedName("error_messages")
        @Expose
        String error_messages;

        public int getCode() {
                return code;
        }

        public String getDescription() {
                return description;
        }

        public String getError_messages() {
                return error_messages;
        }

        public void setCode(int code) {
                this.code = code;
        }

        public void setDescription(String description) {
                this.description = description;
        }

        public void setError_messages(String error_messages) {
                this.error_messages = error_messages;
        }
}
