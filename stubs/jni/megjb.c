/* Stand-in for China Mobile's billing SDK native library (libmegjb): the application only loads it. */
