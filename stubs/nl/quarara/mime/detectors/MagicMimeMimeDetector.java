/* Stand-in for the maker's MIME utility: hands on to mime-util's magic detector. */
package nl.quarara.mime.detectors;

public class MagicMimeMimeDetector extends eu.medsea.mimeutil.detector.MagicMimeMimeDetector {
}
