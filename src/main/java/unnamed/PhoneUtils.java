package unnamed;

/**
 * Mobile numbers as the forms take them: spaces, dashes and a +86 prefix dropped; valid when 11
 * digits starting with 1.
 */
public class PhoneUtils {
    public static String normalize(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9+]", "");
        if (digits.startsWith("+86")) digits = digits.substring(3);
        return digits.replace("+", "");
    }

    public static boolean isValid(String phone) {
        String digits = normalize(phone);
        return digits != null && digits.matches("1\\d{10}");
    }
}
