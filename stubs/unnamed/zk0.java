// Stand-in: zk0 is a request handed to q80's queue (TaggedHolder.submit); no member of it is called.
package unnamed;

public class zk0 {
}
