/*
 * Holds one record's fields as public mutable members whose defaults are empty strings, zero
 * numbers and false, so a new instance has no null fields.
 */
package app.model;

/**
 * Every field is a primitive or an immutable String, so a shallow Object.clone copy shares no
 * mutable state with its source.
 */
public final class RecordState implements Cloneable {
    public String title = "";
    public String author = "";
    public String url = "";
    public String path = "";
    public String token = "";
    public String email = "";
    public String category = "";
    public String summary = "";
    public String locale = "";
    public int retryCount = 0;
    public String origin = "";
    public long createdTime = 0L;
    public int pageSize = 0;
    public boolean enabled = false;
    public String note = "";
    public String region = "";
    public String version = "";
    public long updatedTime = 0L;
    public int priority = 0;
}
