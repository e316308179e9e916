/*
 * Orders File objects by their plain file name, as a raw Comparator that casts both arguments to
 * File.
 */
package ptool.account.data;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator {

    public int compareByName(File file1, File file2) {
    	// String.compareTo is lexicographic and case-sensitive, so "backup10" sorts before
    	// "backup9" and "B.png" before "a.png".
    	return file1.getName().compareTo(file2.getName());
    }

	@Override
	public int compare(Object object1, Object object2) {
		return compareByName((File) object1, (File) object2);
	}
}
