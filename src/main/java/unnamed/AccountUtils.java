package unnamed;

/**
 * Account ids are phone numbers; the account field groups their digits with spaces
 * ("138 0000 0001"), which are dropped before a request.
 */
public class AccountUtils {
    public static String format(String account) {
        return account == null ? null : account.replaceAll("\\s", "");
    }
}
