/*
 * Prints a greeting, then calls a helper with an empty body.
 */
package work;

class HelloWorld
{

	public static void main(String[] args)
	{
		System.out.println("Hello World");
		getHelp();
	}
	private static void getHelp() {
	}

}
