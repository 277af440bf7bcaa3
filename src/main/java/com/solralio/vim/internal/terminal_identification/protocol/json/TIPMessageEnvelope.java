/*
 * Wraps a terminal identification message that is either a POIIdentificationRequest or a
 * POIIdentificationResponse. Each constructor sets one of the two fields, and the predicates
 * report which one is present. Factory methods build ready-made responses whose Result is Success
 * or Failure. Each failure carries a Refusal, MessageFormat or UnavailableService error condition.
 */
package com.solralio.vim.internal.terminal_identification.protocol.json;

import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.ErrorCondition;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationRequest;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationResponse;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.Response;
import com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.Result;

public class TIPMessageEnvelope {
 /**
  * Fully qualified types are needed because the field names equal the imported class names. The
  * converter's Gson instance uses these field names as the JSON member names.
  */
 private com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationRequest POIIdentificationRequest;
 private com.solralio.vim.internal.terminal_identification.protocol.json.transport_objects.POIIdentificationResponse POIIdentificationResponse;

 public TIPMessageEnvelope(POIIdentificationRequest request){
  POIIdentificationRequest = request;
 }

 public TIPMessageEnvelope(POIIdentificationResponse response){
  POIIdentificationResponse = response;
 }

 /**
  * False only when both fields are null. A constructor given a non-null argument avoids that, but
  * Gson bypasses the constructors and can leave both null, as when parsing an object with neither
  * member.
  */
 public boolean isValid() {
  return (POIIdentificationRequest != null) || (POIIdentificationResponse != null);
 }

 public boolean isRequest() {
  return POIIdentificationRequest != null;
 }

 public boolean isResponse() { return POIIdentificationResponse != null; }

 public POIIdentificationRequest getRequest() {
  return POIIdentificationRequest;
 }

 public POIIdentificationResponse getResponse() {
  return POIIdentificationResponse;
 }

 /**
  * A success response leaves ErrorCondition at its default, while the failure factories below set
  * it.
  */
 public static TIPMessageEnvelope createAcceptResponse() {
  POIIdentificationResponse response = new POIIdentificationResponse();
  response.Response = new Response();
  response.Response.Result = Result.Success;
  return new TIPMessageEnvelope(response);
 }

 /**
  * The failure factories differ only in the ErrorCondition set after Result.
  */
 public static TIPMessageEnvelope createRejectResponse() {
  POIIdentificationResponse response = new POIIdentificationResponse();
  response.Response = new Response();
  response.Response.Result = Result.Failure;
  response.Response.ErrorCondition = ErrorCondition.Refusal;
  return new TIPMessageEnvelope(response);
 }

 public static TIPMessageEnvelope createMessageFormatErrorResponse(){
  POIIdentificationResponse response = new POIIdentificationResponse();
  response.Response = new Response();
  response.Response.Result = Result.Failure;
  response.Response.ErrorCondition = ErrorCondition.MessageFormat;
  return new TIPMessageEnvelope(response);
 }

 public static TIPMessageEnvelope createUnavailableServiceResponse() {
  POIIdentificationResponse response = new POIIdentificationResponse();
  response.Response = new Response();
  response.Response.Result = Result.Failure;
  response.Response.ErrorCondition = ErrorCondition.UnavailableService;
  return new TIPMessageEnvelope(response);
 }
}
