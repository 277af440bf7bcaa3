/*
 * Checks that basket entities read and write the JSON field names used by CpToJson, and the
 * modifier and update rules of Merchandise. buildFromCpJson fills an entity from a JSONObject and
 * buildToCpJson writes one back, and the tests compare the two. org.json accepts the single-quoted
 * JSON used here.
 */
package com.solralio.commerce.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BasketItemTest {

    @Test
    public void merchandiseWithModifiersGoesToAndFromCpJson() throws Exception {
        // Quantity arrives as the text '2' and is written back below as a number.
        Merchandise coffee = CpToJson.buildFromCpJson(new JSONObject("{'Basket_Item_Id':'m1','Sequence':2,"
                + "'Name':'Coffee','Amount':'7.00','Unit_Price':'3.50','Extended_Price':'7.00','Quantity':'2'}"),
                Merchandise.class, null);
        Modifier milk = new Modifier();
        milk.setName("Oat milk");
        Modifier sugar = new Modifier();

        // Attaching the same modifier a second time returns false, and removing one that is
        // already gone returns false, so the list holds no duplicates. sugar counts as a modifier
        // even though it has no name.
        assertTrue(coffee.attachModifier(milk));
        assertTrue(coffee.attachModifier(sugar));
        assertFalse(coffee.attachModifier(milk));
        assertTrue(coffee.removeModifier(sugar));
        assertFalse(coffee.removeModifier(sugar));

        assertEquals(1, coffee.getModifiers().length);
        assertEquals("Oat milk", coffee.getModifiers()[0].getName());
        assertEquals(2, coffee.getSequence());
        // Prices keep the scale of their text: "3.50" stays 3.50, not 3.5.
        assertEquals(new BigDecimal("3.50"), coffee.getUnitPrice());
        JSONObject json = coffee.buildToCpJson();
        assertEquals("m1", json.getString("Basket_Item_Id"));
        assertEquals("Coffee", json.getString("Name"));
        assertEquals("7.00", json.getString("Amount"));
        assertEquals("3.50", json.getString("Unit_Price"));
        assertEquals("7.00", json.getString("Extended_Price"));
        assertEquals(2, json.getInt("Quantity"));
    }

    @Test
    public void anUpdateTakesTheOtherItemsValuesAndModifiers() {
        Merchandise item = new Merchandise();
        item.setName("Tea");
        item.attachModifier(new Modifier());
        Merchandise updated = new Merchandise();
        updated.setName("Green tea");
        updated.setQuantity(3);

        // update copies the other item's name and quantity and replaces the modifier list with
        // that item's empty one, as the next assertions show.
        item.update(updated);

        assertEquals("Green tea", item.getName());
        // setQuantity(3) reads back as BigDecimal 3.
        assertEquals(new BigDecimal(3), item.getQuantity());
        assertEquals(0, item.getModifiers().length);
    }

    @Test
    public void offerGoesToAndFromCpJson() throws Exception {
        Offer offer = CpToJson.buildFromCpJson(new JSONObject("{'Offer_Id':'o9','Program_Id':'p1',"
                + "'Offer_Type':'PRODUCT_DISCOUNT','Offer_Description':'10% off','Offer_Refundable':true,"
                + "'Offer_Percent_Discount':'10.5','Offer_Discount':'0.35','Product_Code':'4711','Associated_Product_Code':'4712'}"),
                Offer.class, null);

        // The offer type is stored as the enum ordinal but written back under its name.
        assertEquals(Offer.OfferType.PRODUCT_DISCOUNT.ordinal(), offer.getOfferType());
        assertTrue(offer.getOfferRefundable());
        // A flag missing from the JSON reads as false.
        assertFalse(offer.getOfferCombinable());
        JSONObject json = offer.buildToCpJson();
        assertEquals("o9", json.getString("Offer_Id"));
        assertEquals("PRODUCT_DISCOUNT", json.getString("Offer_Type"));
        assertEquals("10% off", json.getString("Offer_Description"));
        assertEquals(10.5, json.getDouble("Offer_Percent_Discount"), 0);
        assertEquals(0.35, json.getDouble("Offer_Discount"), 0);
        assertEquals("4711", json.getString("Product_Code"));
        assertEquals("4712", json.getString("Associated_Product_Code"));

        // A numeric discount of 2.50 is read as well. An offer without a percent discount writes
        // no Offer_Percent_Discount key.
        JSONObject fixed = CpToJson.buildFromCpJson(new JSONObject("{'Offer_Id':'o10','Offer_Discount':2.50}"),
                Offer.class, null).buildToCpJson();
        assertEquals(2.5, fixed.getDouble("Offer_Discount"), 0);
        assertFalse(fixed.has("Offer_Percent_Discount"));
    }
}
