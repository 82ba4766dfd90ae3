/*
 * Parses a sticker's info.json into text insets and a rotation. Any exception during parsing
 * leaves the instance marked invalid.
 */
package com.melrodex.shots.opengl.render2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Класс, содержащий информацию о размещении текста на
 * баббле или другой стикер.
 */
public final class TextLayoutInfo {
	
	/**
	 * Stays true when the JSON lacks text_edge_insets; the insets and rotation then stay 0.
	 */
	boolean valid = true;
	
	public int left, right, top, bottom;
	
	int rotation;
	
	public TextLayoutInfo(String json) {
		try {

            JsonObject o = new JsonParser()
                    .parse(json).getAsJsonObject();
            if (o.has("type")) {
                "bubble".equals(o.get("type").getAsString());
            }
            // Insets and rotation are read only when this key is present. Rotation is then
            // required, and if it is missing valid becomes false.
            if (o.has("text_edge_insets")) {

                JsonObject padding = o.get("text_edge_insets").getAsJsonObject();

                // A missing inset key makes get return null, and the exception that follows sets
                // valid to false.
                left = padding.get("left").getAsInt();
                right = padding.get("right").getAsInt();
                top = padding.get("top").getAsInt();
                bottom = padding.get("bottom").getAsInt();
                
                rotation = o.get("rotation").getAsInt();
            }
		} catch (Exception e) {
        	valid = false;
		}
	}

}
