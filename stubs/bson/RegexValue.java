// Stand-in for a BSON regular expression, handed on to org.bson.BsonRegularExpression (pattern and options kept as fields).
package bson;

import org.bson.BsonRegularExpression;

public final class RegexValue {
    public final BsonRegularExpression value;
    public final String pattern;
    public final String options;

    public RegexValue(String pattern, String options) {
        this.value = new BsonRegularExpression(pattern, options);
        this.pattern = value.getPattern();
        this.options = value.getOptions();
    }
}
