package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;

import java.util.ArrayList;

/**
 * POSTs an XML list of profile fields to the combined query and parses the reply as COMBINED
 * ProfileData.
 */
public class GetCombinedProfileMethod extends AbstractSSORestMethod<ProfileData> {
	private static final String PATH_GET_COMBINED_PROFILE = "/profile2/user/combined/query";

	private String mBody;
	
	/**
	 * Construct a new method object to fetch a user's profile.
	 * @param fields Optional list of fields to fill out profile. If null or empty, basic profile data is fetched.
	 */
	public GetCombinedProfileMethod(ArrayList<String> fields) {
		mRequestType = AccountRequestType.GET_COMBINED_PROFILE;
		// A null or empty list falls back to the fixed basic field set, so the body always names
		// at least one field.
		if (fields != null && fields.size() != 0) {
			mBody = getSpecificFieldsRequestXml(fields);
		} else {
			mBody = getBasicProfileRequestXml();
		}
	}
	
    /**
     * Create a request object that can be executed to make the API call
     * for this method.
     * @return A request object that can be executed.
     */
    @Override
    protected Request buildRequest() {
    	// No query parameters are sent. The body built in the constructor is reused unchanged each
    	// time this request is built.
    	Request request = new Request(ConnectionFactory.RequestMethod.POST, BelravelAccountManager.YC_AUTH_BASE_URL + PATH_GET_COMBINED_PROFILE, getDefaultHeaders(), null, mBody);
		return request;
    }
    
    /**
     * Create an object to represent the data returned by this method
     * on the server. 
     * @param resp This is the object that represents what was returned
     * on the server.
     * @return An object representation of the data returned.
     */
    @Override
    protected ProfileData handleSuccessfulResponse(SSOResponse resp) {
    	DLog.v("SSO|RestMethod", "Successful response for " + PATH_GET_COMBINED_PROFILE);
    	return new ProfileData(resp.getResponseNode(), "COMBINED");    	
    }
    
    // --------- REQUEST XML BUILDERS -----------
    
    /*
    	 <?xml version="1.0"?>
		<Profile2CombinedQueryRequest>
		   <Field>first_name</Field>
		   <Field>last_name</Field>
		   <Field>email</Field>
		   <Field>yinzid</Field>
		   <Field>profile_pic</Field>
		   <Field>gender</Field>
		   <Field>birth_date</Field>
		   <Field>phone</Field>
		   <Field>address_street_1</Field>
		   <Field>address_street_2</Field>
		   <Field>address_city</Field>
		   <Field>profile_postal</Field>
		   <Field>profile_division_1</Field>
		</Profile2CombinedQueryRequest>
   */
    // ----- FORM BASIC PROFILE REQUEST
	private String getBasicProfileRequestXml() {
		// The Field children are added in the same order as the sample XML above.
		Node node = new Node("Profile2CombinedQueryRequest");
		node.addChild(new Node("Field", "first_name"));
		node.addChild(new Node("Field", "last_name"));
		node.addChild(new Node("Field", "email"));
		node.addChild(new Node("Field", "yinzid"));
		node.addChild(new Node("Field", "profile_pic"));
		node.addChild(new Node("Field", "gender"));
		node.addChild(new Node("Field", "birth_date"));
		node.addChild(new Node("Field", "phone"));		
		node.addChild(new Node("Field", "address_street_1"));
		node.addChild(new Node("Field", "address_street_2"));
		node.addChild(new Node("Field", "address_city"));
		node.addChild(new Node("Field", "profile_postal"));
		node.addChild(new Node("Field", "profile_division_1"));
		
		DLog.v("YCAuth", "Profile xml: " + node.toNetworkString());
		// The XML declaration is prepended to the serialized node to form the request body.
		return "<?xml version=\"1.0\"?>" + node.toNetworkString();
	}
	
	private String getSpecificFieldsRequestXml(ArrayList<String> fields) {
		Node node = new Node("Profile2CombinedQueryRequest");
		// Field elements follow list order, and entries are sent as given without checks or
		// removal of duplicates.
		for (String f : fields) {
			node.addChild(new Node("Field", f));
		}
		DLog.v("YCAuth", "Profile xml: " + node.toNetworkString());
		return "<?xml version=\"1.0\"?>" + node.toNetworkString();
	}
	
}
