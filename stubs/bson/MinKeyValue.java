// Stand-in for a BSON MinKey, handed on to org.bson.BsonMinKey.
package bson;

import org.bson.BsonMinKey;

public final class MinKeyValue {
}
