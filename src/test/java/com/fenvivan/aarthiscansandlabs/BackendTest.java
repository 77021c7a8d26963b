package com.fenvivan.aarthiscansandlabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.fenvivan.aarthiscansandlabs.act.LoginAct;
import com.fenvivan.aarthiscansandlabs.beans.JSONConverter;
import com.fenvivan.aarthiscansandlabs.beans.ReqResponse;
import com.fenvivan.aarthiscansandlabs.commonfiles.BackgroundProcess;
import com.fenvivan.aarthiscansandlabs.commonfiles.StaticValues;
import com.fenvivan.aarthiscansandlabs.commonfiles.Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The session handshake and one request through the app's own transport. */
public class BackendTest extends AppTest {

    private ReqResponse send(String code, JSONObject data) throws Exception {
        String[] reply = new String[1];
        Util.sendRequest(app, code, data.toString(), response -> reply[0] = response);
        waitFor("reply to " + code, () -> reply[0] != null);
        return JSONConverter.convertJsonToReqResponse(BackgroundProcess.securityAES_RES.getDecryptData(reply[0]));
    }

    @Test
    public void handshakeGivesSessionKeysThenLoginRoundTrips() throws Exception {
        new BackgroundProcess().initilize();
        waitFor("the handshake", () -> !"NEW".equals(BackgroundProcess.sessionID));

        ReqResponse reply = send(StaticValues.loginreq,
                new JSONObject().put("email", "tech1").put("password", LoginAct.md5("tech1pass")));
        assertEquals(StaticValues.loginreq, reply.getTCD());
        JSONObject user = new JSONArray(reply.getTMG()).getJSONObject(0);
        assertEquals("TRUE", user.getString("result"));
        assertEquals("6", user.getString("user_type"));

        reply = send(StaticValues.loginreq,
                new JSONObject().put("email", "tech1").put("password", LoginAct.md5("wrong")));
        assertNotEquals("TRUE", new JSONArray(reply.getTMG()).getJSONObject(0).getString("result"));
    }
}
