/*
 * Contract for producing a JSON object from a level string and an input JSON object.
 */
package ads.mediation;

import org.json.JSONObject;

public interface JsonTransformer
{
	JSONObject transform(String level, JSONObject originalData);
}
