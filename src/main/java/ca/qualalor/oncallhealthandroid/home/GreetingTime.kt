/*
 * Three greeting periods, declared in day order: morning, afternoon, evening.
 */
package ca.qualalor.oncallhealthandroid.home

enum class GreetingTime {
    MORNING, AFTERNOON, EVENING
}
