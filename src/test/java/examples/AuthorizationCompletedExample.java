/*
 * Parses a fixed authorisation-completed trigger from JSON into an
 * AuthorizationCompletedNotification, then reads every printed value back through that object's
 * getters. Trans_Amount appears twice, in Transaction_Context (18.00) and in Payload (18.40), so
 * the printed transaction amount shows which of the two getTransactionAmount reads. The last line
 * prints the JSON of the reply object built from the parsed trigger.
 */
package examples;

import com.solralio.commerce.CommerceMessage;
import com.solralio.commerce.triggers.AuthorizationCompletedNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reads the Commerce Platform's authorisation-completed trigger, prints its values and the response to send back. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationCompletedExample {

    /**
     * A Trigger object holding Name, Handle, a Transaction_Context and a Payload with a nested
     * Card_Information object; every amount is a JSON string, not a number.
     */
    static final String TRIGGER = "{\"Trigger\":{\"Name\":\"CP_SYSTEM_NOTIFIES_AUTHORIZATION_COMPLETED\",\"Handle\":\"7f3c-01\","
            + "\"Transaction_Context\":{\"Trans_Id\":\"T-1001\",\"Currency\":\"EUR\",\"Trans_Amount\":\"18.00\"},"
            + "\"Payload\":{\"Trans_Amount\":\"18.40\",\"Auth_Entity\":\"ACQUIRER\",\"Trans_Type\":\"SALE\","
            + "\"Payment_Amount\":\"18.40\",\"Auth_Code\":\"093421\",\"Auth_Result\":\"APPROVED\",\"Auth_Response_Text\":\"Approved\","
            + "\"Card_Information\":{\"BIN\":\"476173\",\"PAN_Last4\":\"0119\",\"Presentation_Method\":\"CONTACTLESS\"}}}}";

    @Test
    public void run() throws Exception {
        // The target class is passed in, and parsing has to succeed before any of the getters
        // below can run.
        AuthorizationCompletedNotification trigger =
                CommerceMessage.buildFromJson(TRIGGER, AuthorizationCompletedNotification.class);

        System.out.println("transaction " + trigger.getTransactionId() + ": " + trigger.getTransactionType() + " "
                + trigger.getTransactionAmount() + " " + trigger.getCurrency());
        System.out.println("authorisation: " + trigger.getAuthResult() + " (" + trigger.getAuthResponseText() + "), code "
                + trigger.getAuthCode() + ", approved " + trigger.getApprovedAmount() + ", by " + trigger.getAuthEntity());
        System.out.println("card: " + trigger.getBin() + "..." + trigger.getPANLast4() + " " + trigger.getPresentationMethod());
        // generateResponse builds the reply from the parsed trigger, and toJsonString serialises
        // it for printing.
        System.out.println("response: " + trigger.generateResponse().toJsonString());
    }
}
