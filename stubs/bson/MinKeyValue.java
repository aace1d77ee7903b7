// Stand-in for the BSON MinKey value type: a plain marker type (BsonValueEncoder only tests for it).
package bson;

public final class MinKeyValue {
}
