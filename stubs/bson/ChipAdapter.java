// Stand-in for the BSON undefined value (the code's name for it is ChipAdapter), handed on to org.bson.BsonUndefined.
package bson;

import org.bson.BsonUndefined;

public final class ChipAdapter {
}
