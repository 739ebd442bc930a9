// Stand-in for the host's multi-select base data value: rows that hold the chosen base data under fbasedataid.
package kd.bos.dataentity.entity;

public class MulBasedataDynamicObjectCollection extends DynamicObjectCollection {
}
