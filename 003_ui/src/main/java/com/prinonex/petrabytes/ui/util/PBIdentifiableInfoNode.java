/*
 * Tree node that keeps a JSON text in info and, through annotate, returns the value stored under a
 * depth key, or an empty string when no such key exists.
 */
package com.prinonex.petrabytes.ui.util;

import com.prinonex.interfaces.Annotatable;

import org.json.JSONObject;

public class PBIdentifiableInfoNode extends PBIdentifiableNode implements Annotatable  {
	
	private String info;

	public PBIdentifiableInfoNode(String userObject) {
		super(userObject);
	}
	
	public PBIdentifiableInfoNode(String userObject, String wellID, String wellboreID, String uid, String type) {
		super(userObject, wellID, wellboreID, uid, type);
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
	
	@Override
	public String annotate(double depthRef) {
		// The JSON is parsed again on every call; if info is not valid JSON, JSONObject throws
		// JSONException.
		JSONObject jObj = new JSONObject(info);
		// The key is the depth as Double.toString prints it, so 1500.0 looks up "1500.0", never
		// "1500", and 1.0E7 is printed in exponent form.
		String annotation = Double.toString(depthRef);
		if (jObj.has(annotation)) {
			annotation = jObj.get(annotation).toString();
			return annotation;
		}
		return "";
	}
	
	

}
