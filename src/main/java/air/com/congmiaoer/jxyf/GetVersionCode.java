/*
 * Prints the fixed version string 3.7.6 to standard output when run.
 */
package air.com.congmiaoer.jxyf;

public class GetVersionCode {
	
    public static void main(String[] args) {
    	System.out.println("3.7.6");
	}
}
