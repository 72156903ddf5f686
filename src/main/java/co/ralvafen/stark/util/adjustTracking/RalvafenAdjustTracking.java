/*
 * Collects callback parameters at construction and, on putEventAdjustTracker, sends one Adjust
 * event carrying them plus the current member id. The id comes from Hawk's "member_id" entry when
 * it is non-empty, otherwise from the user data inside the stored token data, otherwise it is an
 * empty string.
 */
package co.ralvafen.stark.util.adjustTracking;

import co.ralvafen.stark.model.TokenData;
import co.ralvafen.stark.util.Constant;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public class RalvafenAdjustTracking {
    /**
     * The list constructor stores the caller's list itself, so later changes the caller makes show
     * up in events sent afterwards.
     */
    private ArrayList<AdjustParameter> adjustParameterArrayList = new ArrayList<>();

    public RalvafenAdjustTracking() {
    }

    public RalvafenAdjustTracking(String key, String value) {
        this.adjustParameterArrayList.add(new AdjustParameter(key, value));
    }

    public RalvafenAdjustTracking(ArrayList<AdjustParameter> adjustParameterArrayList) {
        this.adjustParameterArrayList = adjustParameterArrayList;
    }

    private String getMemberId() {
        if (!isNullOrEmpty((String) Hawk.get("member_id"))) {
            return Hawk.get("member_id").toString();
        } else {
            // With no stored token, tokenData is null; the exception this raises is caught and
            // gives an empty id.
            TokenData tokenData = (TokenData) Hawk.get(Constant.KEY_TOKEN_DATA);
            try {
                if (tokenData.getUserData() != null) {
                    return tokenData.getUserData().getId();
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    private static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public void putEventAdjustTracker(String eventToken) {
        putEventAdjustTracker(eventToken, adjustParameterArrayList);
    }

    private void putEventAdjustTracker(String eventToken, ArrayList<AdjustParameter> adjustParameterArrayList) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // member_id is added before the caller's parameters, so it is the first callback parameter
        // of every event sent here.
        adjustEvent.addCallbackParameter("member_id", getMemberId());
        if (adjustParameterArrayList.size() > 0) {
            for (int i = 0; i < adjustParameterArrayList.size(); i++) {
                adjustEvent.addCallbackParameter(adjustParameterArrayList.get(i).getKey(),
                        adjustParameterArrayList.get(i).getValue());
            }
        }
        Adjust.trackEvent(adjustEvent);
    }
}
