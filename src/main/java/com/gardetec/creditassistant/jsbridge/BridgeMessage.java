/*
 * Holds one bridge message as five string fields and converts it to and from JSON. toJson writes
 * all five fields into one JSON object. parseList reads a JSON array of such objects back into a
 * list, setting each missing key to null. Both methods catch JSONException and print its stack
 * trace, so callers get a null string or a shortened list instead of an exception.
 */
package com.gardetec.creditassistant.jsbridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage {
    private String responseId;
    private String responseData;
    private String callbackId;
    private String data;
    private String handlerName;

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        // Stays null if building the object throws, so toJson can return null.
        String result = null;

        JSONObject jsonObject = new JSONObject();
        try {
            // On Android a null value makes put remove the key rather than write a JSON null, so
            // unset fields are left out of the output.
            jsonObject.put("callbackId", this.getCallbackId());
            jsonObject.put("data", this.getData());
            jsonObject.put("handlerName", this.getHandlerName());
            jsonObject.put("responseData", this.getResponseData());
            jsonObject.put("responseId", this.getResponseId());
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The loop stops at the first element that is not an object, and the messages built before it
     * are still returned; for [{"data":"a"},5] the list holds one message whose data is "a".
     */
    public static List<BridgeMessage> parseList(String data) {
        List<BridgeMessage> messages = new ArrayList<BridgeMessage>();

        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                BridgeMessage message = new BridgeMessage();
                JSONObject jsonObject = array.getJSONObject(i);
                // The has checks turn absent keys into null instead of letting getString throw and
                // end the loop.
                message.setHandlerName(jsonObject.has("handlerName") ? jsonObject.getString("handlerName") : null);
                message.setCallbackId(jsonObject.has("callbackId") ? jsonObject.getString("callbackId") : null);
                message.setResponseData(jsonObject.has("responseData") ? jsonObject.getString("responseData") : null);
                message.setResponseId(jsonObject.has("responseId") ? jsonObject.getString("responseId") : null);
                message.setData(jsonObject.has("data") ? jsonObject.getString("data") : null);
                messages.add(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return messages;
    }


}
