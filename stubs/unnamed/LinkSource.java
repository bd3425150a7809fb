// Stand-in: LinkSource is where link events come from (CaseDispatcher 15); no member of it is read.
package unnamed;

public class LinkSource {
}
