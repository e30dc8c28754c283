/* Stand-in for the maker's library: a user's score, which the app only holds. */
package com.brinotia.base.model;

public class UserScore {
}
