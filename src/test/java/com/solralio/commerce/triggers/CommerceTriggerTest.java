/*
 * Checks that trigger messages are parsed from the JSON a commerce peer sends, answered and
 * written back. Each message is wrapped in a Trigger object that holds Name, Handle, an optional
 * Transaction_Context and a Payload. CommerceMessage.buildFromJson builds the typed message,
 * generateResponse creates a reply carrying the same Handle, and toJsonString writes the message
 * again. The trigger helper unwraps the Trigger object so assertions can read its fields directly.
 */
package com.solralio.commerce.triggers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.solralio.commerce.CommerceMessage;
import com.solralio.commerce.entities.AmountAdjustment;
import com.solralio.commerce.entities.CardInformation;
import com.solralio.commerce.entities.LoyaltyAdjustment;
import com.solralio.commerce.entities.Offer;
import com.solralio.commerce.entities.Payment;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommerceTriggerTest {

    /**
     * The context and the payload hold different Trans_Id and Trans_Amount values, so each
     * getter's assertion shows which part it reads. The id and amount come from the payload, and
     * the currency exists only in the context.
     */
    private static final String AUTHORIZATION_COMPLETED = "{'Trigger':{'Name':'CP_SYSTEM_NOTIFIES_AUTHORIZATION_COMPLETED',"
            + "'Handle':'h-17','Transaction_Context':{'Trans_Id':'T-1','Currency':'EUR','Trans_Amount':'20.00'},"
            + "'Payload':{'Trans_Id':'T-42','Trans_Amount':'25.50','Auth_Entity':'HOST','Trans_Type':'SALE',"
            + "'Payment_Amount':'25.50','Auth_Code':'A1B2C3','Auth_Result':'ABORTED','Auth_Response_Text':'Cancelled',"
            + "'Card_Information':{'BIN':'476173','PAN_Last4':'0119','Presentation_Method':'CONTACTLESS'}}}}";

    private static JSONObject trigger(String json) throws Exception {
        // getJSONObject throws if the key is missing, so a message written without a Trigger
        // wrapper fails here.
        return new JSONObject(json).getJSONObject("Trigger");
    }

    @Test
    public void authorizationCompletedIsReadAndAnswered() throws Exception {
        AuthorizationCompletedNotification notification =
                CommerceMessage.buildFromJson(AUTHORIZATION_COMPLETED, AuthorizationCompletedNotification.class);

        assertEquals("T-42", notification.getTransactionId());
        assertEquals("EUR", notification.getCurrency());
        assertEquals(new BigDecimal("25.50"), notification.getTransactionAmount());
        assertEquals(new BigDecimal("25.50"), notification.getApprovedAmount());
        assertEquals("A1B2C3", notification.getAuthCode());
        // The raw result text ABORTED maps to the USER_CANCELLED enum on the payment, while
        // getAuthResult still returns the text.
        assertEquals(Payment.AuthorizationResult.USER_CANCELLED, notification.getPayment().getAuthResult());
        assertEquals("ABORTED", notification.getAuthResult());
        assertEquals("Cancelled", notification.getAuthResponseText());
        assertEquals("HOST", notification.getAuthEntity());
        assertEquals("SALE", notification.getTransactionType());
        assertEquals("0119", notification.getPANLast4());
        assertEquals(CardInformation.PresentationMethod.CONTACTLESS, notification.getPresentationMethod());

        // The reply has its own name, keeps the request's Handle and carries no transaction
        // context.
        JSONObject response = trigger(notification.generateResponse().toJsonString());
        assertEquals("CP_SYSTEM_GETS_RESP_AUTHORIZATION_COMPLETED", response.getString("Name"));
        assertEquals("h-17", response.getString("Handle"));
        assertFalse(response.has("Transaction_Context"));

        // setCpApp makes the written message carry the given id as CP_App_Id.
        notification.setCpApp("com.example.pos", "2.1");
        JSONObject written = trigger(notification.toJsonString());
        assertEquals("com.example.pos", written.getString("CP_App_Id"));
        assertEquals("ABORTED", written.getJSONObject("Payload").getString("Auth_Result"));
        assertEquals("T-42", written.getJSONObject("Payload").getString("Trans_Id"));
        // The written context amount is the payload's 25.50, not the 20.00 that was read in, so
        // the output context takes its amount from the payload values.
        assertEquals("25.50", written.getJSONObject("Transaction_Context").getString("Trans_Amount"));
    }

    @Test
    public void anInterruptedTriggerIgnoresItsContextAndPayload() throws Exception {
        // Is_Interrupted drops the context and payload on reading: the getters return null, and
        // the written message keeps the flag but has neither part.
        AuthorizationCompletedNotification notification = CommerceMessage.buildFromJson(
                AUTHORIZATION_COMPLETED.replace("'Handle':'h-17',", "'Handle':'h-17','Is_Interrupted':true,"),
                AuthorizationCompletedNotification.class);

        assertNull(notification.getTransactionId());
        assertNull(notification.getAuthCode());
        assertNull(notification.getCurrency());
        JSONObject written = trigger(notification.toJsonString());
        assertEquals(true, written.getBoolean("Is_Interrupted"));
        assertFalse(written.has("Payload"));
        assertFalse(written.has("Transaction_Context"));
    }

    @Test
    public void techAltPaymentRequestIsReadAnsweredAndWritten() throws Exception {
        // This input has no Name, yet the reply still gets its own name. The AID is read from the
        // nested Data object.
        TechAltPaymentRequest request = CommerceMessage.buildFromJson("{'Trigger':{'Handle':'h-5','Payload':{"
                + "'Currency':'USD','Trans_Amount':'9.99','Technology':'NFC','Tech_Handle':'th-1',"
                + "'Data':{'AID':'A0000000041010','AnswerToSelect':'6F1A','HistoricalBytes':'80','ApplicationData':'9F38'}}}}",
                TechAltPaymentRequest.class);

        assertEquals("NFC", request.getTechnology());
        assertEquals("A0000000041010", request.getAid());
        assertEquals(new BigDecimal("9.99"), request.getTransactionAmount());
        JSONObject response = trigger(request.generateResponse().toJsonString());
        assertEquals("CP_SYSTEM_GETS_RESP_TECH_ALT_PAYMENT", response.getString("Name"));
        assertEquals("h-5", response.getString("Handle"));

        // The setter's value lands in the nested Data object, while the other payload fields that
        // were read in are written back unchanged.
        request.setApplicationData("9F66");
        JSONObject payload = trigger(request.toJsonString()).getJSONObject("Payload");
        assertEquals("9F66", payload.getJSONObject("Data").getString("ApplicationData"));
        assertEquals("th-1", payload.getString("Tech_Handle"));
        assertEquals("USD", payload.getString("Currency"));
    }

    @Test
    public void adjustmentsAreReadAndWrittenAndANullOneKeepsOrResetsThePayload() throws Exception {
        AmountAdjustmentResponse amount = CommerceMessage.buildFromJson(
                "{'Trigger':{'Handle':'h-1','Payload':{'Adjustment_Amount':'-1.50'}}}", AmountAdjustmentResponse.class);
        assertEquals(new BigDecimal("-1.50"), amount.getAdjustment().getAmount());
        AmountAdjustment surcharge = new AmountAdjustment();
        surcharge.setAmount(new BigDecimal("0.75"));
        amount.setAdjustment(surcharge);
        // setAdjustment(null) leaves the earlier surcharge in place, so 0.75 is written, not -1.50
        // and not nothing.
        amount.setAdjustment(null);
        assertEquals("0.75", trigger(amount.toJsonString()).getJSONObject("Payload").getString("Adjustment_Amount"));

        BasketAdjustmentResponse basket = CommerceMessage.buildFromJson("{'Trigger':{'Handle':'h-2','Payload':{"
                + "'Basket_Adjusted':true,'Merchandise':[{'Basket_Item_Id':'m1','Unit_Price':'2.00','Quantity':3}],"
                + "'Offers':[{'Offer_Id':'o1','Offer_Type':'LOYALTY_CARD','Offer_Percent_Discount':10}]}}}",
                BasketAdjustmentResponse.class);
        assertEquals(new BigDecimal("2.00"), basket.getBasketAdjustment().getMerchandise().get(0).getUnitPrice());
        assertEquals("o1", basket.getBasketAdjustment().getOffers().get(0).getOfferId());
        // setBasketAdjustment(null), by contrast, resets the payload: Basket_Adjusted becomes
        // false and Offers an empty array.
        basket.setBasketAdjustment(null);
        JSONObject payload = trigger(basket.toJsonString()).getJSONObject("Payload");
        assertFalse(payload.getBoolean("Basket_Adjusted"));
        assertEquals(0, payload.getJSONArray("Offers").length());

        LoyaltyResponse loyalty = CommerceMessage.buildFromJson("{'Trigger':{'Handle':'h-3','Payload':{"
                + "'Offers':[{'Offer_Id':'o2','Offer_Percent_Discount':5}]}}}", LoyaltyResponse.class);
        Offer granted = loyalty.getLoyaltyAdjustment().getOffers().get(0);
        // The integer 5 reads as BigDecimal 5 with scale 0. BigDecimal.equals compares scale, so
        // "5.0" would not match.
        assertEquals(new BigDecimal("5"), granted.getOfferPercentDiscount());
        LoyaltyAdjustment adjustment = new LoyaltyAdjustment();
        // The offer that was read in is changed and put into a new adjustment that replaces the
        // one read. The written offer therefore keeps its id o2 and shows the new discount.
        granted.setOfferDiscount(new BigDecimal("1.25"));
        adjustment.getOffers().add(granted);
        loyalty.setLoyaltyAdjustment(adjustment);
        JSONObject offer = trigger(loyalty.toJsonString()).getJSONObject("Payload").getJSONArray("Offers").getJSONObject(0);
        assertEquals("o2", offer.getString("Offer_Id"));
        assertEquals(1.25, offer.getDouble("Offer_Discount"), 0);
    }
}
