package eu.quamera.lab.smartpos.sdk.payload;

/**
 * Declares no fields or methods, so every instance carries no state.
 */
public class AuxNumber {

}
