// Stand-in for a BSON MaxKey, handed on to org.bson.BsonMaxKey.
package bson;

import org.bson.BsonMaxKey;

public final class MaxKeyValue {
}
