/*
 * Carries what the server saves for a form: its texts and questions, plus the same publish setting
 * type that FormResponseData returns.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The body sent to save a form (questionnaire2).
 */
public class FormRequestBody implements Serializable {
    public String id;
    public String type;
    public String userId;
    public String organizationId;
    public String title;
    public String greeting;
    public String conclusion;
    public ArrayList<FormQuestion> questions;
    public FormResponseData.ResponseSetting setting;
    public boolean published;
}
