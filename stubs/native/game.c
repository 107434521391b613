/* Stand-in for the cocos2d-x game library libgame: the engine is not part of this project. */
