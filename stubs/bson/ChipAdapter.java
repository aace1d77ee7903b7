// Stand-in for the BSON undefined value type (the code's name for it is ChipAdapter): a plain marker type.
package bson;

public final class ChipAdapter {
}
