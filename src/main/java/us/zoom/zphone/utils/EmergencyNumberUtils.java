/*
 * Decides whether a dialed number counts as an emergency number. isEmergencyNumber pairs the
 * number with the current call country code and leaves the decision to ZmPhoneUtils.
 * logCountryNumbers runs three fixed numbers through the same check with "+86" and writes each
 * result to the log.
 */
package us.zoom.zphone.utils;

import android.text.TextUtils;

import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.zphone.server.CmmSIPCallManager;

public class EmergencyNumberUtils {
	/**
	 * All the emergency numbers.
	 */
	static String[] emergencyNumbers = new String[] {
		"+54911",
		"+54100",
		"+54107",
		"+54101",
		"+55190",
		"+55192",
		"+55193",
		"+56133",
		"+56132",
		"+56131",
		"+506911",
		"+506112",
		"+385112",
		"+385192",
		"+385193",
		"+385194",
		"+420112",
		"+420158",
		"+420150",
		"+420155",
		"+420156",
		"+358112",
		"+852999",
		"+852112",
		"+36112",
		"+36107",
		"+36105",
		"+36104",
		"+972100",
		"+972101",
		"+972102",
		"+358112",
		"+52911",
		"+47112",
		"+47107",
		"+47110",
		"+47113",
		"+48999",
		"+48112",
		"+40112",
		"+65999",
		"+65995",
		"+421112",
		"+421158",
		"+421150",
		"+421155",
		"+421159",
		"+82119",
		"+82112",
		"+90112",
		"+90110",
		"+90115",
		"+359112",
		"+357112",
		"+372112",
		"+30112",
		"+30100",
		"+30166",
		"+30199",
		"+370112",
		"+386112",
		"+386113",
		"+507911",
		"+507103",
		"+507104",
		"+507102",
		"+593911",
		"+593101",
		"+593102",
		"+593131",
		"+43112",
		"+43118",
		"+43122",
		"+43133",
		"+43144",
		"+32112",
		"+32100",
		"+32101",
		"+33112",
		"+49112",
		"+49110",
		"+49115",
		"+39112",
		"+39113",
		"+39115",
		"+39118",
		"+31112",
		"+351112",
		"+351117",
		"+351144",
		"+34112",
		"+34118",
		"+46112",
		"+46110",
		"+4611313",
		"+4611414",
		"+41112",
		"+41117",
		"+41118",
		"+41144",
		"+45112",
		"+45114",
		"+1911",
		"+1933",
		"+1112",
		"+1999",
		"+1211",
		"+1311",
		"+1411",
		"+1511",
		"+1611",
		"+1711",
		"+1811",
		"+44112",
		"+44999",
		"+44911",
		"+44933",
		"+44100",
		"+44101",
		"+44105",
		"+44111",
		"+44123",
		"+44155",
		"+44144",
		"+441470",
		"+441471",
		"+441475",
		"+441475",
		"+441571",
		"+61000",
		"+61106",
		"+61112",
		"+61132500",
		"+61131444",
		"+86110",
		"+86119",
		"+86120",
		"+91110",
		"+91102",
		"+91108",
		"+91101",
		"+91112",
		"+911906",
		"+51911",
		"+51105",
		"+51106",
		"+57123",
		"+57112",
		"+57119",
		"+57125",
	};

	/**
	 * Null or empty input returns false without asking the call manager.
	 */
	public static boolean isEmergencyNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			return false;
		}

		int c = CmmSIPCallManager.getInstance().getCountryCode();
		// A code above zero is passed as digits with no plus sign, e.g. 44 becomes "44"; zero or a
		// negative code is passed as an empty string.
		return ZmPhoneUtils.isEmergencyNumber(number, c > 0 ? String.valueOf(c) : "");
	}



	public static void logCountryNumbers(String[] numbers) {
		String[] continentEmergencyNumbers = new String[] {
				"+86110",
				"+86119",
				"+86120"
		};

		// Each result is logged under the first tag, and a false result is logged a second time
		// under the second tag.
		for (int i = 0, countryNumber = continentEmergencyNumbers.length; i < countryNumber; i++) {
			String emergencyNumber = continentEmergencyNumbers[i];
			// The code here carries a leading plus, unlike the digits-only form isEmergencyNumber
			// passes.
			boolean result = ZmPhoneUtils.isEmergencyNumber(emergencyNumber, "+86");
			Logger2.info("TAG11111", emergencyNumber + "," + result);
			if (!result) {
				Logger2.info("TAG1111111111", emergencyNumber + "," + result);
			}
		}
	}
}
