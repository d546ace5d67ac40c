/* Stand-in for the maker's MIME utility: hands on to mime-util's MimeUtil2. */
package nl.quarara.mime;

import eu.medsea.mimeutil.MimeUtil2;

public class MimeUtil extends MimeUtil2 {
}
