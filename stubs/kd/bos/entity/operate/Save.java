// Stand-in for the host's save operation.
package kd.bos.entity.operate;

public class Save {
}
